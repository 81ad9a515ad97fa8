/*
 * Covers the about page SetActivity, reached from the settings page that the activation icon
 * opens, and the feedback screen that the about page leads to. Tests set the app config and login
 * first, then read the labels, tap each row and follow the screens or dialogs that open. Server
 * replies are set by api name before the taps that need them, and the requests are checked
 * afterwards with apis and assertSent.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalbelix.wechat_creater.*;
import com.dalbelix.wechat_creater.feedback.activity.*;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends AccountTestSupport {

    /**
     * Opens settings from the activation icon and taps cl_about, which must start SetActivity.
     */
    private static SetActivity about() {
        SettingActivity setting = setting(R.id.iv_activation);
        click(setting, R.id.cl_about);
        return next(setting, SetActivity.class);
    }

    @Test
    public void aboutRowsHelpPageUpdateCheckAndExit() throws Exception {
        // The contact details fill the contact label, and the val2 of S_HELP_URL is the address
        // the help page loads.
        config("{'contract_type':'QQ','contract_num':'12345','swt':[{'code':'S_OLD_JIETU','val1':1},"
                + "{'code':'S_HELP_URL','val1':1,'val2':'http://h/help'}]}");
        Utils.setLoginInfo("7", "k", "13812345678");
        SetActivity a = about();
        // The phone number is masked in the middle, so 13812345678 shows as 138****5678.
        assertEquals("关于 当前版本 3.8.4 138****5678 联系客服QQ:12345", text(a, R.id.tv_title_tetxt) + " "
                + text(a, R.id.tv_versionname) + " " + text(a, R.id.tv_user_name) + " " + text(a, R.id.tv_contact));
        // With this config the help row and its line are shown, while the share row stays hidden.
        assertTrue(shown(a, R.id.tv_about) && shown(a, R.id.line_about) && !shown(a, R.id.tv_share));
        click(a, R.id.tv_contact);
        // Tapping the contact row copies the number to the clipboard.
        assertEquals("12345", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        click(a, R.id.tv_agreement);
        assertEquals("用户协议", started(a, Privacy1Activity.class).getStringExtra("title"));

        click(a, R.id.tv_about);
        Privacy1Activity help = next(a, Privacy1Activity.class);
        assertEquals("帮助", text(help, R.id.tv_title_tetxt));
        assertEquals("http://h/help", shadowOf((WebView) v(help, R.id.webView)).getLastLoadedUrl());
        click(help, R.id.tv_title_right);
        // The share button starts a chooser, and the real share intent is inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("帮助:http://h/help"));

        reply("news", OK);
        // The click is performed without waiting, so the progress dialog can be seen before the
        // reply arrives.
        v(a, R.id.tv_update).performClick();
        Dialog progress = dialog();
        assertTrue(progress.isShowing());
        // The dialog is dismissed once the reply has turned into the toast.
        until(() -> "已是最新版本".equals(toast()));
        assertFalse(progress.isShowing());

        click(a, R.id.tv_exit);
        // Confirming exit clears the login, so the name reads 未登录 and the exit row is hidden.
        click(dialog(), R.id.tv_continue);
        assertEquals("未登录", text(a, R.id.tv_user_name));
        assertTrue(!shown(a, R.id.tv_exit) && Utils.getUserId().isEmpty());
    }

    @Test
    public void feedbackListsRepliesAndSendsANewOne() throws Exception {
        // All three replies are set before the screen opens, because the list loads as the screen
        // starts and the two adds follow in that order.
        reply("feedback.list", "{'issucc':true,'data':[{'content':'闪退','reply':'已修复'},{'content':'好用'}]}");
        reply("feedback.add", "{'msg':'太频繁'}");
        reply("feedback.add", OK);
        SetActivity about = about();
        click(about, R.id.tv_check_new);
        FeedbackListActivity a = next(about, FeedbackListActivity.class);
        ListView list = v(a, R.id.lv_feedback);
        until(() -> list.getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        // A reply is shown under its item with the prefix 回复：, and an item without a reply hides
        // tv_reply.
        assertEquals("闪退 回复：已修复", text(first, R.id.tv_content) + " " + text(first, R.id.tv_reply));
        assertFalse(shown(list.getAdapter().getView(1, null, list), R.id.tv_reply));
        click(a, R.id.tv_send);
        // Empty content is refused without sending a request.
        assertEquals("请输入反馈内容", toast());
        type(a, R.id.et_content, "more");
        click(a, R.id.tv_send);
        until(() -> "太频繁".equals(toast()));
        // A msg-only reply shows the msg as a toast and leaves the list unchanged.
        assertEquals(2, list.getCount());
        click(a, R.id.tv_send);
        until(() -> list.getCount() == 3);
        assertEquals("more", ((FeedbackBean) list.getItemAtPosition(2)).getContent());
        // A successful send appends the new item and clears the input field.
        assertEquals("", text(a, R.id.et_content));
        assertEquals("feedback.list feedback.add feedback.add", apis());
        // Index 2 is the second feedback.add, which carries the typed content.
        assertSent(2, "content=more");
    }
}
