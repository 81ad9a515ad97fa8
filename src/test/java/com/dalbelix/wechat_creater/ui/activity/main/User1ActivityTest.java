/*
 * Walks the personal centre through Robolectric, with server replies queued per API through reply
 * before the screens that call them are opened. The first test reaches User1Activity from
 * MainActivity's title button and checks which rows the configured switch entries show. It then
 * clicks each row to see which activity it starts, and logs out through the confirmation dialog.
 * The second test opens the screen directly with a failing reply and checks the masked-phone
 * fallback. It then answers a second fetch with an expired-login code and checks that the stored
 * user id and key are cleared.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import static org.junit.Assert.*;

import android.content.Intent;

import com.dalbelix.wechat_creater.*;
import com.dalbelix.wechat_creater.ui.activity.other.*;
import com.gtdev5.geetolsdk.mylibrary.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class User1ActivityTest extends AccountTestSupport {

    @Test
    public void personalCentreFromTheMainScreen() throws Exception {
        // The VIP time is shown by its date part only, so "2099-01-01 00:00:00" must read
        // "2099-01-01" below.
        config("{'vip':{'time':'2099-01-01 00:00:00'},'swt':[{'code':'S0541142','val1':1},{'code':'S0541141','val1':1}]}");
        Utils.setLoginInfo("7", "k", "13812345678");
        reply("integral.data.get_info", "{'issucc':true,'data':{'nickname':'小明','wx_openid':'wx1','wx_nickname':'明'}}");
        reply("drp.user.getinfo", "{'code':'0x2001'}");
        reply("drp.user.save", OK);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.iv_title_right);
        User1Activity u = next(main, User1Activity.class);
        // The nickname comes from the asynchronous get_info reply, so the test waits for it rather
        // than reading it at once.
        until(() -> "小明".equals(text(u, R.id.tv_userloginstate)));
        assertEquals("2099-01-01", text(u, R.id.tv_clvip_vipstate));
        assertTrue(shown(u, R.id.tv_buy_activation_code) && shown(u, R.id.tv_promotion_code) && shown(u, R.id.tv_hint));
        assertFalse(shown(u, R.id.tv_activation_code) || shown(u, R.id.cl_enter_invitation_code) || shown(u, R.id.cl_WeChat_customer));
        // The pattern requires getinfo, then save, then getinfo again, in that order, with other
        // calls allowed between them; the first getinfo is answered with '0x2001'.
        until(() -> apis().matches(".*drp.user.getinfo.* drp.user.save .*drp.user.getinfo.*"));

        // Each row pairs a view id with the activity its click must start; it includes views found
        // hidden above, so this checks their listeners and not their visibility.
        Object[][] rows = {{R.id.cl_vip, VipActivity.class}, {R.id.tv_activation_code, ACAtivationActivity.class},
                {R.id.tv_buy_activation_code, ActivationCodeActivity.class}, {R.id.tv_promotion_code, PromotionCodeActivity.class},
                {R.id.cl_enter_invitation_code, EnterInvitationCodeActivity.class}, {R.id.cl_WeChat_customer, WeChatCustomerActivity.class},
                {R.id.tv_my_activation_code, MyActivationCodeActivity.class}};
        for (Object[] row : rows) {
            click(u, (Integer) row[0]);
            started(u, (Class<?>) row[1]);
        }
        click(u, R.id.tv_setting);
        Intent setting = started(u, SettingActivity.class);
        // The open id and the WeChat nickname passed to SettingActivity come from the get_info
        // reply, "wx1" and "明".
        assertEquals("wx1 明", setting.getStringExtra("open_id") + " " + setting.getStringExtra("nickname"));
        click(u, R.id.cl_outlogin);
        // Logging out needs the dialog's continue button; after it, the state text reverts to
        // "未登录".
        click(dialog(), R.id.tv_continue);
        assertEquals("未登录", text(u, R.id.tv_userloginstate));
        // Once logged out, the login-info row leads to NewCodeLoginActivity.
        click(u, R.id.cl_login_info);
        started(u, NewCodeLoginActivity.class);
    }

    @Test
    public void maskedPhoneUntilTheServerSaysTheLoginExpired() throws Exception {
        Utils.setLoginInfo("7", "k", "13812345678");
        // With "500" as the body the nickname is not available, so the screen falls back to the
        // stored phone with the middle digits masked: 13812345678 becomes 138****5678.
        reply("integral.data.get_info", "500");
        User1Activity u = open(User1Activity.class, new Intent());
        // All three expected calls must be recorded before the fallback text is read.
        until(() -> calls.size() == 3);
        until(null);
        assertEquals("138****5678 未开通", text(u, R.id.tv_userloginstate) + " " + text(u, R.id.tv_clvip_vipstate));
        reply("integral.data.get_info", "{'code':'0x1002','msg':'登录已失效'}");
        // getUpdateInfo is called directly so that the new reply is the one consumed.
        u.getUpdateInfo();
        until(() -> "登录已失效".equals(toast()));
        // The concatenation is empty only if both the user id and the stored user_key were
        // cleared.
        assertEquals("", Utils.getUserId() + SpUtils.getInstance().getString("user_key"));
        assertEquals("未登录", text(u, R.id.tv_userloginstate));
    }
}
