/*
 * Tests VipActivity, opened from NewMainActivity's iv_set, together with CouponListActivity, which
 * it starts for a result to pick a coupon. CFG defines two plans with different prices and
 * payways. coupons() builds JSON coupon lists; FUT and PAST, from VipTestSupport, fill the valid
 * field, PAST for coupons treated as expired. Coupons come from AppDataSave's saved list or from a
 * drp.coupon.list reply. The tests check the best coupon picked for the selected plan, the order
 * of the saved list, and how a picked coupon, or none, comes back through the activity result.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.VipTestSupport;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.NewMainActivity;
import com.geetol.watercamera.models.CouponList;
import com.gtdev5.geetolsdk.mylibrary.pay.PayStandIn;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** VipActivity (NewMainActivity's iv_set) and CouponListActivity. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends VipTestSupport {
    /**
     * The rows appear in reverse order of gds here: row 0 shows the second plan's xwprice 61, and
     * row 1 is the monthly plan, whose WeChat price is hidden.
     */
    private static final String CFG = "{issucc:true,wxid:wx1,vip:{isout:true,time:''},gds:["
            + "{gid:1,name:月卡,price:'30',xwprice:'31',payway:'[2]'},{gid:2,name:年卡,price:'60',xwprice:'61',payway:'[1][2]'}]}";

    /** JSON list of coupons, five values each: id, state, fill_money, reduce_money, valid. */
    private static String coupons(Object... f) {
        // Takes five values per coupon, so the argument count must be a multiple of five; for
        // example coupons(1, 1, 0, 5, FUT) gives one entry with id 1, state 1, no threshold and
        // reduction 5.
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < f.length; i += 5) {
            b.append(i > 0 ? "," : "").append("{id:" + f[i] + ",title:t,state:" + f[i + 1] + ",fill_money:" + f[i + 2]
                    + ",reduce_money:" + f[i + 3] + ",valid:'" + f[i + 4] + "'}");
        }
        return b.append("]").toString();
    }

    private VipActivity openVip() throws Exception {
        config(CFG);
        return open(start(NewMainActivity.class), R.id.iv_set, VipActivity.class);
    }

    @Test
    public void plansBestSavedCouponAndPaymentBothWays() throws Exception {
        // threshold above the price; usable; expired with the largest reduction; no threshold
        AppDataSave.getInstance().saveCouponList(list(coupons(1, 1, 100, 20, FUT, 2, 1, 50, 5, FUT,
                3, 1, 10, 30, PAST, 4, 1, 0, 3, FUT), CouponList.class));
        // "500" makes the list request fail, so the saved coupons are used.
        replies.put("drp.coupon.list", "500");
        VipActivity vip = openVip();
        until(() -> text(vip, R.id.tv_yhj).equals("满50.0减5.0"));
        assertEquals("会员状态：未开通", text(vip, R.id.tv_vip_state));
        RecyclerView plans = vip.findViewById(R.id.mlv_list);
        assertEquals("微信¥61", text(row(plans, 0), R.id.tv_wx_pricess));
        assertEquals(View.GONE, row(plans, 1).findViewById(R.id.tv_wx_pricess).getVisibility());
        assertEquals(vip.getString(R.string.price_wx, "年卡", "61"), text(vip, R.id.tv_open_wx));

        row(plans, 1).performClick();
        settle();
        // The monthly plan's only payway hides ll_pay and leaves the tv_open price.
        assertEquals(View.GONE, vip.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(vip.getString(R.string.price_zfb, "月卡", "30"), text(vip, R.id.tv_open));
        assertEquals("优惠金额3.0", text(vip, R.id.tv_yhj));
        assertEquals("支付未完成", toast());

        // Bodies are cleared so the check sees whether tapping while unpaid sends a new update
        // request; it sends none.
        bodies.clear();
        click(vip, R.id.tv_open);
        assertEquals("支付未完成", toast());
        assertFalse(bodies.containsKey("update"));

        // Once paid, update is requested again and its active reply fills in the VIP state and
        // time.
        replies.put("update", CFG.replace("isout:true,time:''", "isout:false,time:'2030-01-01'"));
        PayStandIn.setPaid(true);
        click(vip, R.id.tv_open);
        until(() -> text(vip, R.id.tv_vip_state).equals("会员状态：已开通"));
        assertEquals("会员时间：2030-01-01", text(vip, R.id.tv_vip_time));
    }

    private static String saved() {
        // Concatenates id and state per coupon, so "41 " means coupon 4 with state 1.
        String saved = "";
        for (CouponList c : AppDataSave.getInstance().getCouponList()) saved += c.getId() + "" + c.getState() + " ";
        return saved;
    }

    @Test
    public void serverCouponsAreExpiredSortedSavedAndPicked() throws Exception {
        // 4 and 6 reduce the same; 7 has no title
        replies.put("drp.coupon.list", "{issucc:true,data:" + coupons(7, 1, 0, 30, FUT, 1, 1, 0, 5, FUT, 2, 1, 0, 10, PAST,
                3, 2, 0, 50, FUT, 4, 1, 0, 8, FUT, 5, 1, 0, 9, "bad", 6, 1, 0, 8, FUT).replace("7,title:t", "7,title:''") + "}");
        VipActivity vip = openVip();
        // The 30 reduction of coupon 7 is picked even though its title is empty.
        until(() -> text(vip, R.id.tv_yhj).equals("优惠金额30.0"));
        assertEquals("41 61 11 71 32 23 53 ", saved());
        AppDataSave.getInstance().saveCouponList(new ArrayList<>());
        start(CouponListActivity.class);
        until(() -> !saved().isEmpty());
        assertEquals("41 61 11 71 32 23 53 ", saved());
    }

    @Test
    public void couponRowSelectsInCouponList() throws Exception {
        // Coupon 2 is expired: it is listed last as "已过期", and tapping it leaves the picker open.
        String list = coupons(1, 1, 0, 5, FUT, 2, 1, 0, 9, PAST, 3, 1, 0, 3, FUT);
        AppDataSave.getInstance().saveCouponList(list(list, CouponList.class));
        replies.put("drp.coupon.list", "{issucc:true,data:" + list + "}");
        VipActivity vip = openVip();
        // The best usable coupon reduces 5.
        until(() -> text(vip, R.id.tv_yhj).equals("优惠金额5.0"));

        click(vip, R.id.lin_yhj);
        IntentForResult req = shadowOf(vip).getNextStartedActivityForResult();
        // The picker is started with request code 151.
        assertEquals(151, req.requestCode);
        CouponListActivity picker = Robolectric.buildActivity(CouponListActivity.class, req.intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recyclerView);
        until(() -> text(row(rv, 2), R.id.tv_use).equals("已过期"));
        row(rv, 2).findViewById(R.id.tv_use).performClick();
        assertFalse(picker.isFinishing());
        // Row 1 holds coupon 3, whose 3.0 reduction becomes the selection.
        row(rv, 1).findViewById(R.id.tv_use).performClick();
        shadowOf(vip).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("优惠金额3.0", text(vip, R.id.tv_yhj));

        click(vip, R.id.lin_yhj);
        req = shadowOf(vip).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(CouponListActivity.class, req.intent).setup().get();
        // The title's right button returns no coupon, shown as "不使用优惠卷".
        click(picker, R.id.tv_title_right);
        shadowOf(vip).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("不使用优惠卷", text(vip, R.id.tv_yhj));

        // not selecting, from the saved (expired, sorted) copy: taps do nothing
        replies.put("drp.coupon.list", "500");
        // Opened without the picking request and with the list request failing, the screen shows
        // the saved copy, where taps do not finish it.
        CouponListActivity plain = start(CouponListActivity.class);
        RecyclerView rv2 = plain.findViewById(R.id.recyclerView);
        assertEquals("已过期", text(row(rv2, 2), R.id.tv_use));
        row(rv2, 0).findViewById(R.id.tv_use).performClick();
        assertFalse(plain.isFinishing());
    }
}
