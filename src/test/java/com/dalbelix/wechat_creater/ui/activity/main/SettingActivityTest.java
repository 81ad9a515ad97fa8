/*
 * Tests the rows of SettingActivity: sharing, permissions, the user agreement dialog, the
 * login-state line, sign-out, the update check with its download dialog, and account cancellation
 * by phone code or by WeChat open_id. Each cancellation test taps through the dialogs in order,
 * has the server refuse once, then uses confirm to answer logout, register and update so the whole
 * chain runs. The request order is checked with apis. Replies are set per api before the tap that
 * triggers them, and until waits for the toast, dialog or dismissal that each reply produces.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalbelix.wechat_creater.*;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;
import com.gtdev5.geetolsdk.mylibrary.util.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountTestSupport {

    @Test
    public void rowsStateLineAndSignOut() {
        config("{'share_url':'http://s','swt':[{'code':'S0540661','val1':1}]}");
        SettingActivity s = setting(R.id.iv_activation);
        // Opened from the activation icon with nobody logged in, the page hides the login row and
        // the exit row and shows the share row.
        assertTrue(!shown(s, R.id.cl_login_info) && shown(s, R.id.cl_share) && !shown(s, R.id.cl_exit));
        click(s, R.id.cl_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(s).getNextStartedActivity().getAction());
        click(s, R.id.cl_permission);
        // The permission row opens the app's own settings page, addressed by a package: URI.
        assertEquals("package:" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        click(s, R.id.cl_userdoc);
        assertTrue(dialog() instanceof AlertDialog);
        TextView hint = v(s, R.id.tv_hint);
        ((Spanned) hint.getText()).getSpans(0, 6, ClickableSpan.class)[0].onClick(hint);
        assertEquals("隐私政策", started(s, Privacy1Activity.class).getStringExtra("title"));

        // Each row holds a user id, a phone and the expected line: no id reads 未登录, an id without
        // a phone reads 匿名, an eleven-digit phone is masked to 138****5678, and a seven-digit
        // phone is shown as it is.
        String[][] states = {{"", "", "未登录"}, {"7", "", "匿名"}, {"7", "13812345678", "138****5678"}, {"7", "1381234", "1381234"}};
        for (String[] state : states) {
            Utils.setLoginInfo(state[0], "k", state[1]);
            // refreshView reads the saved login again, so the line follows each call to
            // setLoginInfo.
            s.refreshView();
            assertEquals(state[2], text(s, R.id.tv_userloginstate));
        }
        click(s, R.id.cl_exit);
        click(dialog(), R.id.tv_continue);
        assertEquals("未登录", text(s, R.id.tv_userloginstate));
        // Signing out clears both the user id and the saved phone number.
        assertEquals("", Utils.getUserId() + SpUtils.getInstance().getString("constants_user_tel"));
    }

    @Test
    public void checkUpdateAnswersEachReplyAndDownloadApkDialogInstalls() throws Exception {
        SettingActivity s = setting(R.id.iv_activation);
        // Four news replies are used in turn: up to date, the reply 500 that ends as 请求失败500, a
        // new version whose downurl points at the mock server's app.apk, and a new version with no
        // details.
        reply("news", OK);
        reply("news", "500");
        reply("news", "{'issucc':true,'hasnew':true,'vername':'3.9','log':'修复','downurl':'" + server.url("/app.apk") + "'}");
        reply("news", "{'issucc':true,'hasnew':true}");
        reply("app.apk", "APK");
        click(s, R.id.cl_checknews);
        until(() -> "已是最新版本".equals(toast()));
        click(s, R.id.cl_checknews);
        until(() -> "请求失败500".equals(toast()));
        click(s, R.id.cl_checknews);
        until(() -> dialog() instanceof DownloadApkDialog);
        Dialog d = dialog();
        assertEquals("发现新版本 3.9 修复", text(d, R.id.tv_version) + " " + text(d, R.id.tv_log));
        click(d, R.id.tv_update);
        // Tapping update downloads app.apk, closes the dialog and starts an install intent.
        until(() -> !d.isShowing());
        Intent install = shadowOf(s).getNextStartedActivity();
        // The APK is handed over by a FileProvider content URI with read permission granted, not
        // by a file path.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive content://com.xindihe.zgjt2.provider/external_files/update.apk",
                install.getAction() + " " + install.getType() + " " + install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded body is written as update.apk in the app's external files directory.
        assertEquals("APK", Files.readString(new File(s.getExternalFilesDir(null), "update.apk").toPath()));
        click(s, R.id.cl_checknews);
        // The fourth reply opens a new DownloadApkDialog, distinct from the first one, and cancel
        // simply closes it.
        until(() -> dialog() != d && dialog() instanceof DownloadApkDialog);
        click(dialog(), R.id.tv_cancel);
        assertFalse(dialog().isShowing());
        // With no active network the check fails at once, so no fifth news request is made.
        shadowOf(s.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(s, R.id.cl_checknews);
        assertEquals("网络连接失败！", toast());
        assertEquals("news news news app.apk news", apis());
    }

    /** The server accepts api (the cancellation), register and update; logout_3 confirmed. */
    private void confirm(Dialog last, String api) throws Exception {
        // Replies are set for all three calls before tapping, since the chain makes the calls one
        // after another.
        for (String a : new String[]{api, "register", "update"}) reply(a, OK);
        click(last, R.id.tv_next);
        until(() -> !last.isShowing());
    }

    @Test
    public void phoneCancellationStopsOnARefusalThenRunsTheChainInOrder() throws Exception {
        Utils.setLoginInfo("7", "k", "13812345678");
        // A saved shop user that a successful cancellation must delete.
        SQLdaoManager.insertShopUser("张三", "");
        SettingActivity s = setting(R.id.iv_activation);
        click(s, R.id.cl_outlogin);
        // Tapping next in the first dialog opens the phone verification dialog.
        click(dialog(), R.id.tv_next);
        Dialog d = dialog();
        click(d, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        type(d, R.id.et_tel, "13900000000");
        click(d, R.id.tv_code);
        // Only the number that is logged in on this device may request a code.
        assertEquals("请输入本机已登录的手机号", toast());
        type(d, R.id.et_tel, "13812345678");
        click(d, R.id.tv_next);
        assertEquals("请输入验证码", toast());
        type(d, R.id.et_code, "1234");
        reply("varcode", "{'msg':'太频繁'}");
        click(d, R.id.tv_code);
        until(() -> "太频繁".equals(toast()));
        click(d, R.id.tv_next);
        // A failed varcode leaves no key, so the typed code is refused without a request.
        assertEquals("验证码无效", toast());
        reply("varcode", "{'issucc':true,'code':'K9'}");
        click(d, R.id.tv_code);
        until(() -> "验证码发送成功".equals(toast()));
        click(d, R.id.tv_next);
        Dialog last = dialog();
        reply("user.logout", "{'msg':'no'}");
        // A msg-only reply from user.logout stops the chain: no register or update call follows,
        // and the user stays logged in.
        click(last, R.id.tv_next);
        until(() -> calls.size() == 3);
        until(null);
        assertEquals("varcode varcode user.logout", apis());
        assertEquals("7", Utils.getUserId());
        assertFalse(dialog().isShowing()); // the refusal closes the progress dialog and says why
        assertEquals("no", toast());
        confirm(last, "user.logout");
        assertEquals("varcode varcode user.logout user.logout register update", apis());
        // Index 3 is the accepted user.logout, which sends the number, the typed code and the K9
        // key from the second varcode.
        assertSent(3, "tel=13812345678", "code=1234", "key=K9");
        assertEquals("", Utils.getUserId());
        // An accepted cancellation empties the saved shop users and signs the user out.
        assertTrue(SQLdaoManager.queryAllShopUser().isEmpty());
        assertEquals("未登录", text(s, R.id.tv_userloginstate));
    }

    @Test
    public void weChatCancellationSendsTheOpenId() throws Exception {
        Utils.setLoginInfo("7", "k", "");
        // The open_id and nickname extras mark a WeChat login, and with no phone saved the
        // cancellation goes through user.logout_wx.
        SettingActivity s = open(SettingActivity.class, new Intent().putExtra("open_id", "wx1").putExtra("nickname", "n"));
        click(s, R.id.cl_outlogin);
        click(dialog(), R.id.tv_next);
        Dialog last = dialog();
        reply("user.logout_wx", OK);
        reply("register", OK);
        // An empty update reply fails the chain after logout and register have succeeded, with
        // 请求失败 as the toast.
        reply("update", "{}");
        click(last, R.id.tv_next);
        until(() -> "请求失败".equals(toast()));
        assertFalse(dialog().isShowing());
        confirm(last, "user.logout_wx");
        // The retry runs the whole chain again, starting from user.logout_wx.
        assertEquals("user.logout_wx register update user.logout_wx register update", apis());
        // The first request, at index 0, carries the open_id taken from the intent.
        assertSent(0, "open_id=wx1");
        assertEquals("", Utils.getUserId());
    }
}
