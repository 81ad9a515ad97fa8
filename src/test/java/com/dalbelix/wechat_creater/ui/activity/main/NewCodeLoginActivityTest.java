/*
 * Drives the phone-code and WeChat login screen under Robolectric through helpers inherited from
 * AccountTestSupport, which open screens, tap views, set server replies by api name and read back
 * the toasts and the requests made. Each test sets its replies with reply, then taps, then waits
 * with until for the toast or finish that the asynchronous request produces. The phone test walks
 * the input checks in order before any request is made, then one code request and two login
 * attempts. The WeChat test feeds replies into WXEntryActivity while the login screen is paused,
 * and checks that resuming it closes it once the user is logged in.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbelix.wechat_creater.*;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.wxapi.WXEntryActivity;
import com.gtdev5.geetolsdk.mylibrary.util.*;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewCodeLoginActivityTest extends AccountTestSupport {

    /**
     * Reaches the login screen the way a user does: the settings page opened from img_login shows
     * the cl_login_info row, and tapping that row must start NewCodeLoginActivity.
     */
    private NewCodeLoginActivity login() {
        SettingActivity setting = setting(R.id.img_login);
        assertTrue(shown(setting, R.id.cl_login_info));
        click(setting, R.id.cl_login_info);
        return next(setting, NewCodeLoginActivity.class);
    }

    /**
     * Fills both fields, taps the given button and requires the latest toast to be exactly the
     * expected text, so each call checks one validation message.
     */
    private void check(NewCodeLoginActivity a, String tel, String code, int button, String toast) {
        type(a, R.id.et_tel, tel);
        type(a, R.id.et_code, code);
        click(a, button);
        assertEquals(toast, toast());
    }

    @Test
    public void phoneLoginChecksThenLogsInAndCloses() throws Exception {
        NewCodeLoginActivity a = login();
        // Before the agreement is ticked, the code button still checks the number: empty gives
        // 请输入手机号, and an eleven-digit number that starts with 2 is refused as not valid.
        check(a, "", "", R.id.tv_code, "请输入手机号");
        check(a, "23812345678", "", R.id.tv_code, "请输入正确的手机号");
        // A well-formed number with a code is stopped on the login button only by the unticked
        // agreement.
        check(a, "13812345678", "1", R.id.tv_login, "请勾选同意服务协议后再进行登录");
        click(a, R.id.agreement_iv);
        check(a, "", "1", R.id.tv_login, "请输入手机号");
        // Ten digits fail the number check, and with a number but no code the login asks for a
        // code.
        check(a, "1381234567", "1", R.id.tv_login, "请输入正确的手机号");
        check(a, "13812345678", "", R.id.tv_login, "请输入验证码");
        // No varcode request has succeeded yet, so any typed code is reported invalid without a
        // request, as the api list checked below shows.
        check(a, "13812345678", "1", R.id.tv_login, "验证码无效");
        // The successful varcode reply carries the key K9, which the later login must send back.
        reply("varcode", "{'issucc':true,'code':'K9'}");
        click(a, R.id.tv_code);
        until(() -> "验证码发送成功".equals(toast()));
        // While the countdown runs, the code button is disabled and its text ends with s, and the
        // number is saved under constants_user_tel.
        assertTrue(!v(a, R.id.tv_code).isEnabled() && text(a, R.id.tv_code).endsWith("s"));
        assertEquals("13812345678", SpUtils.getInstance().getString("constants_user_tel"));
        // A reply with only msg counts as a failure, and its msg becomes the toast while the
        // screen stays open.
        reply("codelogin", "{'msg':'验证码错误'}");
        click(a, R.id.tv_login);
        until(() -> "验证码错误".equals(toast()));
        reply("codelogin", "{'issucc':true,'data':{'user_id':'7','user_key':'k','tel':'13812345678'}}");
        reply("update", "{'issucc':true,'share_url':'http://s'}");
        click(a, R.id.tv_login);
        // A successful login is followed by an update call whose share_url is stored, and the
        // screen finishes after that.
        until(a::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("7 http://s", Utils.getUserId() + " " + DataSaveUtils.getInstance().getShareUrl());
        // The request names in order prove that none of the validation failures above sent
        // anything.
        assertEquals("varcode codelogin codelogin update", apis());
        // Request indexes count from zero, so 2 is the second codelogin, which sends the typed
        // code 1 together with the key from the varcode reply.
        assertSent(2, "tel=13812345678", "code=1", "key=K9");
        assertTrue(open(NewCodeLoginActivity.class, new Intent()).isFinishing()); // logged in: closes on resume
    }

    @Test
    public void switchesPickTheLayoutsWeChatAndAgreements() throws Exception {
        // With switch X0541442 set to 1, the screen opens on the WeChat layout with the
        // phone-login link shown and the phone form hidden.
        config("{'swt':[{'code':'X0541442','val1':1}]}");
        NewCodeLoginActivity a = login();
        assertTrue(shown(a, R.id.ll_wx) && shown(a, R.id.ll_tel_login) && !shown(a, R.id.ll_tel) && !shown(a, R.id.ll_wx_login));
        // The two links toggle the layouts back and forth, and each link hides itself while its
        // own layout is active.
        click(a, R.id.ll_tel_login);
        assertTrue(!shown(a, R.id.ll_wx) && !shown(a, R.id.ll_tel_login) && shown(a, R.id.ll_tel) && shown(a, R.id.ll_wx_login));
        click(a, R.id.ll_wx_login);
        assertTrue(shown(a, R.id.ll_wx) && !shown(a, R.id.ll_tel));

        List<Object> sent = new ArrayList<>();
        // Replaces the app's WeChat API with a proxy that records the first argument of each call
        // and returns false, so the SendAuth request can be inspected without WeChat installed.
        BaseApplication.mWXApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class[]{IWXAPI.class}, (p, m, args) -> sent.add(args[0]) && false);
        // Ticking the agreement through its text lets the WeChat button send the auth request.
        click(a, R.id.agreement_tv);
        click(a, R.id.tv_login_wx);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // Sending the auth request starts no activity inside the app.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Both agreement links open Privacy1Activity with a title extra, which the page shows as
        // its title.
        click(a, R.id.user_agreement_tv);
        Privacy1Activity page = next(a, Privacy1Activity.class);
        assertEquals("用户协议", text(page, R.id.tv_title_tetxt));
        click(a, R.id.conceal_agreement_tv);
        assertEquals("隐私政策", started(a, Privacy1Activity.class).getStringExtra("title"));
    }

    /** Plays WeChat's part: hands WXEntryActivity a login reply, as the SDK would after handleIntent. */
    private static WXEntryActivity wxReply(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = "skit_wx_login";
        resp.code = code;
        // The entry activity is only created and not taken through its lifecycle, so the test
        // calls onResp directly instead of delivering an intent.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).get();
        entry.onResp(resp);
        // Each reply, cancelled or not, must finish the entry activity before the next reply is
        // sent.
        until(entry::isFinishing);
        return entry;
    }

    @Test
    public void weChatReplyLogsInThroughTheServer() throws Exception {
        config("{'swt':[{'code':'X0541442','val1':1}]}");
        // The login screen is created and paused, so the replies arrive while it sits in the
        // background.
        ActivityController<NewCodeLoginActivity> login = Robolectric.buildActivity(NewCodeLoginActivity.class).setup().pause();
        // A cancelled reply makes no request, as the api list below shows.
        wxReply(BaseResp.ErrCode.ERR_USER_CANCEL, "c0");
        reply("wxlogin", "{'msg':'code已失效'}");
        // With ERR_OK the code is posted to wxlogin, and a msg-only reply ends as that toast.
        wxReply(BaseResp.ErrCode.ERR_OK, "c1");
        assertEquals("code已失效", toast());
        reply("wxlogin", "{'issucc':true,'data':{'user_id':'8','user_key':'k8','tel':'13900000000'}}");
        reply("update", "{'issucc':true,'share_url':'http://s'}");
        wxReply(BaseResp.ErrCode.ERR_OK, "c2");
        assertEquals("登录成功", toast());
        assertEquals("wxlogin wxlogin update", apis());
        // Index 1 is the second wxlogin, which carries the code c2.
        assertSent(1, "code=c2");
        assertEquals("8 k8 http://s", Utils.getUserId() + " " + SpUtils.getInstance().getString("user_key")
                + " " + DataSaveUtils.getInstance().getShareUrl());
        // Brought back to the front, the screen finds the user logged in and finishes.
        assertTrue(login.resume().get().isFinishing());
    }
}
