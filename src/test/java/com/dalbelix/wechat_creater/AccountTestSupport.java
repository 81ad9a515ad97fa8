/*
 * Gives account tests a MockWebServer that answers each request by its path and a set of static
 * helpers that drive Robolectric screens. The dispatcher strips the leading slash to get the api
 * name, records "api body" in calls, and pops the next reply queued by reply for that api, falling
 * back to an empty JSON object. startServer points the geetol.base.url system property at the
 * server before each test. The screen helpers build an activity and idle the main looper, follow
 * the intent the last screen started, and find, click, read or fill views in a View, a Dialog or
 * an Activity.
 */
package com.dalbelix.wechat_creater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalbelix.wechat_creater.ui.activity.main.*;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** Helpers of the account tests: MockWebServer as the maker's server (replies queued per api, else "{}"; JSON in ' quotes). */
public abstract class AccountTestSupport {
    /**
     * The minimal success reply, written with single quotes that reply turns into double quotes.
     */
    protected static final String OK = "{'issucc':true}";
    protected final MockWebServer server = new MockWebServer();
    /**
     * Per-api FIFO queues, kept in a concurrent map because the dispatcher runs on MockWebServer's
     * own threads while tests queue replies from the test thread.
     */
    private final Map<String, Queue<MockResponse>> replies = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so assertions on the test thread can iterate while the server thread appends.
     */
    protected final List<String> calls = new CopyOnWriteArrayList<>(); // "api body", in order

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // getPath() starts with '/', so "/news" becomes "news"; a query string would stay
                // part of the api name.
                String api = r.getPath().substring(1);
                calls.add(api + " " + r.getBody().readUtf8());
                // An api with nothing queued polls an empty deque, gets null and is answered with
                // "{}"; each queued reply is used once, so two calls need two queued replies.
                MockResponse m = replies.getOrDefault(api, new ArrayDeque<>()).poll();
                return m != null ? m : new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("geetol.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String api, String json) {
        // The literal "500" queues an HTTP 500 with no body; any other text has every ' turned
        // into ", so "{'issucc':true}" is sent as {"issucc":true}.
        replies.computeIfAbsent(api, k -> new ArrayDeque<>()).add(json.equals("500")
                ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(json.replace('\'', '"')));
    }

    protected String apis() {
        StringBuilder b = new StringBuilder();
        // Keeps only the part before the first space of each call, so the calls "login a=1" and
        // "news " give "login news".
        for (String c : calls) b.append(c.split(" ")[0]).append(' ');
        return b.toString().trim();
    }

    protected void assertSent(int i, String... fields) {
        // Splits the recorded call at spaces and '&', so "login user=a&pwd=b" yields the tokens
        // login, user=a and pwd=b; each expected field must equal a whole token, and the failure
        // message is the full call.
        assertTrue(calls.get(i), Arrays.asList(calls.get(i).split("[ &]")).containsAll(Arrays.asList(fields)));
    }

    protected static void config(String json) {
        // Stores the config through DataSaveUtils after the same quote swap as reply.
        DataSaveUtils.getInstance().saveAppData(new Gson().fromJson(json.replace('\'', '"'), UpdateBean.class));
    }

    /** Runs the main looper until done (at most ~5 s), or for ~0.5 s when done is null. */
    protected static void until(BooleanSupplier done) throws Exception {
        // With done null the loop makes 50 passes of idle plus 10 ms, about 0.5 s; otherwise it
        // makes up to 500 passes, about 5 s, and stops as soon as done holds.
        for (int i = 0; i < (done == null ? 50 : 500) && (done == null || !done.getAsBoolean()); i++) {
            idle();
            Thread.sleep(10);
        }
        // Fails the test when the condition still does not hold at the end; a null condition
        // always passes.
        assertTrue(done == null || done.getAsBoolean());
    }

    protected static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the idle then drains work
        // those steps posted to the main looper.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    /** NewMainActivity's login icon (PAGE extra) or settings icon opens the settings. */
    protected static SettingActivity setting(int icon) {
        // Each call builds a fresh NewMainActivity, clicks the given icon and builds the
        // SettingActivity it started.
        NewMainActivity main = open(NewMainActivity.class, new Intent());
        click(main, icon);
        return next(main, SettingActivity.class);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> screen) { return open(screen, started(from, screen)); }

    protected static Intent started(Activity from, Class<?> screen) {
        // Takes and consumes the latest intent the activity started; when nothing was started the
        // intent is null and getComponent() throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static <V extends View> V v(Object w, int id) {
        // Anything that is neither a View nor a Dialog is cast to Activity, so any other object
        // fails with a ClassCastException.
        return w instanceof View ? ((View) w).findViewById(id)
                : w instanceof Dialog ? ((Dialog) w).findViewById(id) : ((Activity) w).findViewById(id);
    }

    protected static void click(Object w, int id) {
        v(w, id).performClick();
        // Idles after the click so the work the click posted has run before the test checks
        // results.
        idle();
    }

    protected static String text(Object w, int id) { return ((TextView) v(w, id)).getText().toString(); }

    /**
     * Sets the text without idling, so work posted by text listeners waits for a later idle.
     */
    protected static void type(Object w, int id, String text) { ((TextView) v(w, id)).setText(text); }

    protected static boolean shown(Object w, int id) { return v(w, id).getVisibility() == View.VISIBLE; }

    /**
     * The latest dialog shown in the process, which may belong to an earlier screen.
     */
    protected static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    protected static String toast() { return ShadowToast.getTextOfLatestToast(); }
}
