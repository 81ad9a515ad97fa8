/*
 * Gives VIP and activation tests a MockWebServer that answers each api, found by path, with one
 * fixed reply from the replies map, reused for every call to that api, and keeps the last request
 * body per api in bodies. A reply stays until the test replaces it; an api with no entry gets a
 * failure JSON with an empty code and message. The static helpers start activities, click shown
 * views and let the main looper settle, read texts and toasts, parse Gson lists and lay out
 * RecyclerView rows.
 */
package com.dalbelix.wechat_creater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.pay.PayStandIn;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the VIP and activation tests: MockWebServer as the maker's server (a reply per api, "500" an error). */
public abstract class VipTestSupport {
    /**
     * A timestamp far in the future and one long past, for expiry fields that must read as still
     * valid or as already expired.
     */
    protected static final String FUT = "2099-01-01 00:00:00", PAST = "2001-01-01 00:00:00";
    protected final MockWebServer server = new MockWebServer();
    /**
     * Both maps are concurrent because the server thread writes bodies and reads replies while the
     * test thread does the opposite.
     */
    protected final Map<String, String> replies = new ConcurrentHashMap<>(), bodies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String api = r.getPath().substring(1);
                // put overwrites, so only the latest body of each api is kept.
                bodies.put(api, r.getBody().readUtf8());
                // Replies are sent as written, without any quote swap.
                String reply = replies.getOrDefault(api, "{issucc:false,code:'0',msg:''}");
                // "500" means an HTTP 500 with no body.
                return reply.equals("500") ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(reply);
            }
        });
        server.start();
        System.setProperty("geetol.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Clears the paid flag so a payment marked in one test does not carry into the next.
        PayStandIn.setPaid(false);
        server.shutdown();
    }

    protected static void config(String json) {
        DataSaveUtils.getInstance().saveAppData(new Gson().fromJson(json, UpdateBean.class));
    }

    protected static <T> List<T> list(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** Runs the main looper until the condition holds (at most ~5 s). */
    protected static void until(BooleanSupplier done) throws Exception {
        // Up to 500 passes of idle plus 10 ms, about 5 s, ending early once done holds; the
        // assertion after the loop fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A fixed 30 passes, about 0.3 s, with no condition, for effects the test cannot poll for.
     */
    protected static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        // Built with an ACTION_MAIN intent; setup runs the create-to-resume sequence, and unlike
        // click the main looper is not idled afterwards.
        return Robolectric.buildActivity(cls, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    protected static void click(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        // isShown also needs every ancestor visible and the view attached to a window, so a view
        // inside a hidden panel fails here instead of taking a click.
        assertTrue(v.isShown());
        v.performClick();
        settle();
    }

    /** Clicks the view and starts the screen it opened, which must be cls. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        click(from, id);
        // Consumes the started intent; a click that started nothing leaves intent null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String text(Activity a, int id) {
        // Searches from the window's decor view, so any view in the window can be found.
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text; forgets it. */
    protected static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        // After the reset a later call returns null unless a new toast appears, so an old toast
        // cannot satisfy an assertion.
        ShadowToast.reset();
        return t;
    }

    /** Row i of the RecyclerView, laid out. */
    public static View row(RecyclerView rv, int i) {
        // An exact 4000-pixel height lets the layout manager lay out every row of a short list;
        // findViewByPosition returns null for a row that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }
}
