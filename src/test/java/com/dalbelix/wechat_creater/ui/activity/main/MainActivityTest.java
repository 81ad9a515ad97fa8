/*
 * Drives MainActivity under Robolectric: its function and often-used grids, the title bar set by a
 * stored config, the update check, an EventBus login dialog, the pull-to-load footer and the
 * double back-press exit. Before each test the base url is aimed at port 1 of the loopback
 * address, so only a test that starts its own MockWebServer gets replies. The screen a click opens
 * is read from the shadow's next started intent, and dialogs are matched to the activity whose
 * context built them, since ShadowDialog lists dialogs shown by earlier tests too.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.GridView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.MessageEvent;
import com.dalbelix.wechat_creater.model.FunctionModel;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.*;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChangePreviewActivity;
import com.dalbelix.wechat_creater.view.MyFootView;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.security.Permission;

import okhttp3.mockwebserver.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** MainActivity, the second launcher entry, and its functions. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ActivityController<MainActivity> launch() {
        // Built without an intent; setup plus an idle lets the create-time work finish.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** The dialog shown last by this activity (not by one of an earlier test). */
    static Dialog dialogOf(android.app.Activity a) {
        Dialog found = null;
        // Keeps the last shown dialog whose base context is this activity, so null means this
        // activity showed none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (((ContextWrapper) d.getContext()).getBaseContext() == a) found = d;
        return found;
    }

    static String click(MainActivity a, int gridId, int position) {
        GridView grid = a.findViewById(gridId);
        // Passes a null view and the adapter's own item id for the position.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The class name with the fun_id extra appended, 0 when the extra is absent.
        return next.getComponent().getClassName() + next.getIntExtra("fun_id", 0);
    }

    @Before
    public void noServer() {
        System.setProperty("geetol.base.url", "http://127.0.0.1:1/");
    }

    @Test
    public void mainGridShowsTheKnownFunctionsAndOpensTheirScreens() {
        MainActivity a = launch().get();
        assertEquals(4, ((GridView) a.findViewById(R.id.gv_main_fun)).getAdapter().getCount());
        // The four grid positions open screens with fun ids 1, 2, 4 and 5, in that order.
        assertEquals(WxAloneSetActivity.class.getName() + 1, click(a, R.id.gv_main_fun, 0));
        assertEquals(PersonListActivity.class.getName() + 2, click(a, R.id.gv_main_fun, 1));
        assertEquals(WxGroupSetActivity.class.getName() + 4, click(a, R.id.gv_main_fun, 2));
        assertEquals(WxChangePreviewActivity.class.getName() + 5, click(a, R.id.gv_main_fun, 3));
    }

    @Test
    public void oftenGridIsEditedInFunctionEditActivity() {
        ActivityController<MainActivity> main = launch();
        // With nothing saved the often grid holds one item, which opens the editor.
        assertEquals(1, ((GridView) main.get().findViewById(R.id.gv_main_often)).getAdapter().getCount());
        ((GridView) main.get().findViewById(R.id.gv_main_often)).performItemClick(null, 0, -1);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FunctionEditActivity.class.getName(), next.getComponent().getClassName());
        FunctionEditActivity edit = Robolectric.buildActivity(FunctionEditActivity.class, next).setup().get();
        // Clicking all-grid entries with ids 1, 4 and 5 adds them to the often list.
        for (int id : new int[]{1, 4, 5}) ((GridView) edit.findViewById(R.id.gv_edit_all)).performItemClick(null, 0, id);
        ((GridView) edit.findViewById(R.id.gv_edit_often)).performItemClick(null, 1, 4);
        assertEquals("1&5&", FunctionModel.getInstance(edit).getOftenFunString());
        assertEquals(2, ((GridView) edit.findViewById(R.id.gv_edit_often)).getAdapter().getCount());

        // Pause and resume rebuild the often grid: two functions followed by the editor entry, so
        // position 1 opens fun id 5.
        main.pause().resume();
        assertEquals(3, ((GridView) main.get().findViewById(R.id.gv_main_often)).getAdapter().getCount());
        assertEquals(WxChangePreviewActivity.class.getName() + 5, click(main.get(), R.id.gv_main_often, 1));
    }

    @Test
    public void titleBarShowsShareAndActivationByConfig() {
        MainActivity a = launch().get();
        // With no stored config both the share and the activation icons are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.iv_title_left).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_activation).getVisibility());
        a.findViewById(R.id.iv_title_right).performClick();
        assertEquals(User1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Writes the config straight into SpUtils under update_bean; the following launch reads
        // it.
        SpUtils.getInstance().putString("update_bean", "{\"share_url\":\"http://s.example/app\",\"vip\":{\"isout\":false},"
                + "\"swt\":[{\"code\":\"S0540661\",\"val1\":1}]}");
        a = launch().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_title_left).getVisibility());
        a.findViewById(R.id.iv_title_left).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The share icon starts a chooser whose wrapped intent carries share_url as EXTRA_TEXT.
        assertEquals("http://s.example/app", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_activation).getVisibility());
        a.findViewById(R.id.iv_activation).performClick();
        assertEquals(User1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckOpensDownloadDialogWhenHasNew() throws Exception {
        MockWebServer server = new MockWebServer();
        // One queued update reply with hasnew true; the url is set before launch so the start-up
        // check reaches this server.
        server.enqueue(new MockResponse().setBody("{\"issucc\":true,\"hasnew\":true,\"vername\":\"9.0\",\"downurl\":\"http://x/a.apk\"}"));
        System.setProperty("geetol.base.url", server.url("/").toString());
        MainActivity a = launch().get();
        // Polls up to 300 passes of idle plus 10 ms, about 3 s, because the reply arrives on
        // another thread.
        for (int i = 0; i < 300 && dialogOf(a) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(dialogOf(a) instanceof DownloadApkDialog);
        // The update check went to the news api.
        assertEquals("/news", server.takeRequest().getPath());
        server.shutdown();
    }

    @Test
    public void messageEventOneOpensLoginDialogAndCloseDismissesIt() {
        MainActivity a = launch().get();
        // Event 2 opens no dialog; event 1 opens the login dialog, read right after post with no
        // idle.
        EventBus.getDefault().post(new MessageEvent(2));
        assertNull(dialogOf(a));
        EventBus.getDefault().post(new MessageEvent(1));
        Dialog d = dialogOf(a);
        assertTrue(d.isShowing());
        d.findViewById(R.id.iv_logindialog_dis).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void pullUpAtTheEndLoadsMoreAndEndsTheLoad() {
        ViewGroup layout = launch().get().findViewById(R.id.pulltoreferes);
        View footer = null;
        for (int i = 0; i < layout.getChildCount(); i++) if (layout.getChildAt(i) instanceof MyFootView) footer = layout.getChildAt(i);
        // The footer is forced visible first, so GONE afterwards shows the load ended.
        footer.setVisibility(View.VISIBLE);
        // A press at y 400 then a move to y 100 ten milliseconds later is an upward drag of 300
        // pixels.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = launch().get();
        // The first back press only shows the toast.
        a.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException that records the status, so the
        // JVM keeps running; checkPermission is emptied so installing this manager and restoring
        // the old one are allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException("exit");
            }
        });
        try {
            // The second press within two seconds calls System.exit, caught here.
            a.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so the manager never outlives this test.
            System.setSecurityManager(old);
        }
        // Status 0 shows the app exited normally.
        assertEquals(0, status[0]);
    }
}
