/*
 * Exercises the distribution screens: the promotion code, the withdrawal form and records, the
 * income list, invitation-code entry with coupon claiming, and WeChat customer service. Replies
 * are queued per API with reply, and are consumed in the order the screen calls them. Assertions
 * read the call order through apis() and the bodies through assertSent; calls.clear() resets that
 * log so later order checks count only the step under test. The distribution info saved in
 * AppDataSave is shared state. saved() writes it directly, and the screens read it both before a
 * fetch returns and for the withdrawal threshold.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.View;
import android.widget.ImageView;

import com.dalbelix.wechat_creater.*;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.*;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.IncomeListActivity;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Promotion code, withdrawals, records, income, invitation codes, WeChat customer service. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends AccountTestSupport {

    /**
     * Swaps single quotes for double quotes so Gson can parse the compact test JSON; for example
     * {'rkey':'OLD'} becomes {"rkey":"OLD"}, which is then stored as the current info.
     */
    private static void saved(String json) {
        AppDataSave.getInstance().saveDrpUserGetinfo(new Gson().fromJson(json.replace('\'', '"'), DrpUserGetinfo.class));
    }

    /**
     * Reads the first item of the application clipboard as text.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Finds the list by id in the activity and returns its row i through VipTestSupport.row.
     */
    private static View row(Activity a, int list, int i) {
        return VipTestSupport.row(v(a, list), i);
    }

    @Test
    public void promotionCodeFromThePersonalCentre() throws Exception {
        // The val2 of the second switch entry is the text the promotion screen shows in content,
        // after two full-width spaces.
        config("{'vip':{'time':'2099-01-01 00:00:00'},'swt':[{'code':'S0541141','val1':1},{'code':'S0540663','val1':1,'val2':'邀请好友'}]}");
        Utils.setLoginInfo("7", "k", "13812345678");
        // The stored info appears first ("OLD", "1.0") until the promotion screen's own fetch
        // returns.
        saved("{'rkey':'OLD','money':1,'min_pay':5}");
        reply("integral.data.get_info", "{'issucc':true,'data':{'nickname':'小明'}}");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.iv_title_right);
        User1Activity u = next(main, User1Activity.class);
        until(() -> apis().contains("drp.user.getinfo"));
        until(null);
        // The personal centre's own getinfo has run, so clearing the log leaves only the promotion
        // screen's calls for the exact order check below.
        calls.clear();
        // These replies are consumed in order: the first getinfo gets '0x2001', the screen saves
        // and fetches again, and the second getinfo returns R9 with money 3.
        reply("drp.user.getinfo", "{'code':'0x2001'}");
        reply("drp.user.save", OK);
        reply("drp.user.getinfo", "{'issucc':true,'data':{'rkey':'R9','money':3,'min_pay':5}}");
        click(u, R.id.tv_promotion_code);
        PromotionCodeActivity p = open(PromotionCodeActivity.class, started(u, PromotionCodeActivity.class));
        assertEquals("OLD 1.0", text(p, R.id.tv_my_promotion_code) + " " + text(p, R.id.tv_available_balance));
        assertEquals("　　邀请好友", text(p, R.id.content));
        until(() -> "R9".equals(text(p, R.id.tv_my_promotion_code)));
        assertEquals("drp.user.getinfo drp.user.save drp.user.getinfo", apis());
        // The second recorded call, drp.user.save, must carry a drp_code field.
        assertSent(1, "drp_code=");
        // The fetched info replaced the stored one, so the saved rkey is now R9.
        assertEquals("R9 3.0", AppDataSave.getInstance().getData().getRkey() + " " + text(p, R.id.tv_available_balance));

        click(p, R.id.tv_my_promotion_code);
        assertEquals("R9", clipboard());
        click(p, R.id.copy_promotion);
        // The share text, checked exactly with its two leading spaces, again goes through a
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("  填写邀请码：R9  绑定成功后有惊喜", share.getStringExtra(Intent.EXTRA_TEXT));

        // Money 1 is below min_pay 5, so withdrawing toasts the minimum and starts nothing.
        click(p, R.id.but_withdraw);
        assertEquals("最低提现金额5.0元", toast());
        assertNull(shadowOf(p).getNextStartedActivity());
        // Money equal to min_pay is enough: with 5 and 5 the form starts for a result with request
        // code 101.
        saved("{'rkey':'R9','money':5,'min_pay':5}");
        click(p, R.id.but_withdraw);
        ShadowActivity.IntentForResult w = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(WithdrawalsActivity.class.getName() + " 101", w.intent.getComponent().getClassName() + " " + w.requestCode);
        // The stored money is changed before the result is delivered; RESULT_OK makes the screen
        // show the stored value, 0.5.
        saved("{'rkey':'R9','money':0.5,'min_pay':5}");
        shadowOf(p).receiveResult(w.intent, Activity.RESULT_OK, null);
        assertEquals("0.5", text(p, R.id.tv_available_balance));

        Object[][] rows = {{R.id.but_withdrawals_record, WithdrawalsRecordActivity.class}, {R.id.but_income_record, IncomeListActivity.class},
                {R.id.tv_weChat_customer, WeChatCustomerActivity.class}, {R.id.tv_Instructions, Privacy1Activity.class}};
        for (Object[] row : rows) {
            click(p, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        }
        // nothing saved yet (first launch, no reply): withdraw asks to fetch again
        AppDataSave.getInstance().saveDrpUserGetinfo(null);
        click(p, R.id.but_withdraw);
        assertEquals("数据获取异常，请重新获取", toast());
    }

    @Test
    public void withdrawalChecksEachFieldThenSavesTheNewInfo() throws Exception {
        // Money 8 is over min_pay 5, so the form can submit.
        saved("{'rkey':'R9','money':8,'min_pay':5}");
        WithdrawalsActivity w = open(WithdrawalsActivity.class, new Intent());
        // Each step submits with that field still empty and expects its toast, then fills it; so
        // fields are checked in the order account, name, password, and no request leaves until all
        // three are filled.
        String[][] steps = {{"请输入支付宝账号", "" + R.id.et_account, "13800000000"}, {"请输入真实姓名", "" + R.id.et_name, "Li"},
                {"请输入支付密码", "" + R.id.et_pwd, "123456"}};
        for (String[] step : steps) {
            click(w, R.id.tv_submit);
            assertEquals(step[0], toast());
            type(w, Integer.parseInt(step[1]), step[2]);
        }
        assertTrue(calls.isEmpty());
        // A reply without issucc shows its msg and the form stays open.
        reply("drp.pay.add", "{'msg':'支付密码错误'}");
        click(w, R.id.tv_submit);
        until(() -> "支付密码错误".equals(toast()));
        assertFalse(w.isFinishing());

        // On success the form refreshes the info with drp.user.getinfo, finishes with RESULT_OK,
        // and the saved money becomes the refreshed 3.0.
        reply("drp.pay.add", OK);
        reply("drp.user.getinfo", "{'issucc':true,'data':{'rkey':'R9','money':3,'min_pay':5}}");
        click(w, R.id.tv_submit);
        until(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertEquals("drp.pay.add drp.pay.add drp.user.getinfo", apis());
        // Index 1 is the second drp.pay.add, the one that succeeded.
        assertSent(1, "drp_pay_pwd=123456", "bank_type=1", "bank_account=13800000000", "bank_name=Li");
        assertEquals(3.0, AppDataSave.getInstance().getMoney(), 0);
    }

    @Test
    public void withdrawalRecordsShowStateAndRemarks() throws Exception {
        // Two records: pay_type 1 reads "支付宝：" and 2 reads "其他："; state 1 reads "成功" and 3 reads
        // "拒绝"; the second record has no remarks.
        reply("drp.pay.list", "{'issucc':true,'data':[{'pay_type':1,'pay_account':'a@b','pay_name':'李','pay_amount':5,'ctime':'12-01','remarks':'已到账','state':1},"
                + "{'pay_type':2,'pay_account':'c','pay_name':'王','pay_amount':6,'ctime':'12-02','state':3}]}");
        WithdrawalsRecordActivity a = open(WithdrawalsRecordActivity.class, new Intent());
        // Waits until the second row exists, since the list fills after the reply.
        until(() -> row(a, R.id.rv_record, 1) != null);
        View first = row(a, R.id.rv_record, 0), second = row(a, R.id.rv_record, 1);
        assertEquals("支付宝：a@b 李 ¥5.0 12-01 成功", text(first, R.id.tv_type) + text(first, R.id.tv_account) + " " + text(first, R.id.tv_name)
                + " " + text(first, R.id.tv_amount) + " " + text(first, R.id.tv_time) + " " + text(first, R.id.tv_state));
        assertEquals("其他：拒绝", text(second, R.id.tv_type) + text(second, R.id.tv_state));
        // Without remarks the remarks icon is hidden; with remarks, tapping it toasts their text.
        assertFalse(shown(second, R.id.img_remakes));
        click(first, R.id.img_remakes);
        assertEquals("已到账", toast());
    }

    @Test
    public void incomeRecordsFromTheServer() throws Exception {
        // Money 1.5 is shown as "+¥1.5".
        reply("drp.income.list", "{'issucc':true,'data':[{'nickname':'小红','money':1.5,'ctime':'2026-12-01'}]}");
        IncomeListActivity a = open(IncomeListActivity.class, new Intent());
        // The row must exist and have its name view bound before reading.
        until(() -> row(a, R.id.rv_income, 0) != null && row(a, R.id.rv_income, 0).findViewById(R.id.tv_name) != null);
        View r = row(a, R.id.rv_income, 0);
        assertEquals("小红 +¥1.5 2026-12-01", text(r, R.id.tv_name) + " " + text(r, R.id.tv_money) + " " + text(r, R.id.tv_time));
    }

    @Test
    public void invitationCodeClaimsEveryCouponAndCountsThemInTheDialog() throws Exception {
        // A VIP time in the past.
        config("{'vip':{'time':'2001-01-01 00:00:00'},'swt':[{'code':'S0541141','val1':1}]}");
        reply("integral.data.get_info", "{'issucc':true,'data':{}}");
        User1Activity u = open(User1Activity.class, new Intent());
        click(u, R.id.cl_enter_invitation_code);
        EnterInvitationCodeActivity e = open(EnterInvitationCodeActivity.class, started(u, EnterInvitationCodeActivity.class));
        until(null);
        calls.clear();
        // Empty and whitespace-only codes are both rejected with the same toast, and no request is
        // made.
        for (String code : new String[]{"", "   "}) {
            type(e, R.id.et_promotion_code, code);
            click(e, R.id.ptv_submit_promotion_code);
            assertEquals("请输入邀请码", toast());
        }
        assertTrue(calls.isEmpty());
        // Claiming runs save with the code, getinfo, the coupon list, then one drp.coupon.gain per
        // coupon, so three gain replies are queued for three coupons.
        reply("drp.user.save", OK);
        reply("drp.user.getinfo", "{'issucc':true,'data':{'rkey':'M1','pid':3}}");
        reply("drp.coupon.items", "{'issucc':true,'data':[{'id':11},{'id':12},{'id':13}]}");
        for (int i = 0; i < 3; i++) reply("drp.coupon.gain", OK);
        type(e, R.id.et_promotion_code, "ABC");
        click(e, R.id.ptv_submit_promotion_code);
        // The dialog counts the claimed coupons, "3张优惠券" for three.
        until(() -> dialog() != null && v(dialog(), R.id.tv_coupon_count) != null);
        assertEquals("3张优惠券", text(dialog(), R.id.tv_coupon_count));
        assertEquals("激活成功", toast());
        assertSent(0, "drp_code=ABC");
        // "coupon_id=1" is a prefix of coupon_id=11, 12 and 13, so this counts all three gain
        // calls.
        until(() -> calls.stream().filter(c -> c.startsWith("drp.coupon.gain") && c.contains("coupon_id=1")).count() == 3);
        // The pid from getinfo, 3, is saved and marks the user as activated.
        assertEquals(3, AppDataSave.getInstance().getData().getPid());
        assertEquals("您已激活", text(e, R.id.tv_description));
        // Once activated, the code field no longer takes focus and the submit button no longer
        // takes clicks.
        assertFalse(v(e, R.id.et_promotion_code).isFocusable() || v(e, R.id.ptv_submit_promotion_code).isClickable());

        // A fresh screen with no new reply also shows the activated text.
        EnterInvitationCodeActivity again = open(EnterInvitationCodeActivity.class, new Intent());
        assertEquals("您已激活", text(again, R.id.tv_description));
    }

    @Test
    public void invitationCodeDialogOnlyAfterTheLastClaimSucceeds() throws Exception {
        // pid 0 with a failing gain.
        EnterInvitationCodeActivity e = open(EnterInvitationCodeActivity.class, new Intent());
        reply("drp.user.save", OK);
        reply("drp.user.getinfo", "{'issucc':true,'data':{'pid':0}}");
        reply("drp.coupon.items", "{'issucc':true,'data':[{'id':11}]}");
        // A failed gain shows its msg, no count dialog appears, and submit stays clickable for a
        // retry.
        reply("drp.coupon.gain", "{'msg':'优惠券已领完'}");
        type(e, R.id.et_promotion_code, "ABC");
        click(e, R.id.ptv_submit_promotion_code);
        until(() -> "优惠券已领完".equals(toast()));
        assertNull(v(dialog(), R.id.tv_coupon_count));
        assertTrue(v(e, R.id.ptv_submit_promotion_code).isClickable());

        calls.clear();
        reply("drp.user.save", OK);
        // On the retry getinfo answers '0x2001', so the screen saves and fetches once more, making
        // four calls.
        reply("drp.user.getinfo", "{'code':'0x2001'}");
        reply("drp.user.save", OK);
        reply("drp.user.getinfo", "{'issucc':true,'data':{'pid':0}}");
        click(e, R.id.ptv_submit_promotion_code);
        until(() -> apis().split(" ").length == 4);
        until(null);
        assertEquals("drp.user.save drp.user.getinfo drp.user.save drp.user.getinfo", apis());
        // The third call, the second save, must carry a drp_code field.
        assertSent(2, "drp_code=");
    }

    @Test
    public void weChatCustomerServiceFromTheSwitchValue() throws Exception {
        // val2 is "name,url": the part before the comma is shown as the service id, and the part
        // after it is the QR image URL, served by the test server.
        config("{'swt':[{'code':'S0540978','val1':1,'val2':'kefu01," + server.url("/qr.png") + "'}]}");
        WeChatCustomerActivity c = open(WeChatCustomerActivity.class, new Intent());
        assertTrue(shown(c, R.id.cl_top));
        assertEquals("kefu01", text(c, R.id.tv_weCHar_customer));
        click(c, R.id.tv_copy);
        assertEquals("kefu01", clipboard());
        click(c, R.id.tv_weCHar_customer);
        // Tapping the id shows a dialog with the QR ImageView, and the image is then requested
        // from the server.
        assertTrue(dialog().isShowing() && v(dialog(), R.id.iv_qrcode) instanceof ImageView);
        until(() -> apis().contains("qr.png"));

        // Either val1 0 or an empty val2 hides the cl_top area.
        for (String off : new String[]{"{'swt':[{'code':'S0540978','val1':0,'val2':'kefu01,x'}]}", "{'swt':[{'code':'S0540978','val1':1,'val2':''}]}"}) {
            config(off);
            WeChatCustomerActivity hidden = open(WeChatCustomerActivity.class, new Intent());
            assertFalse(shown(hidden, R.id.cl_top));
        }
    }
}
