package com.dalbelix.wechat_creater.ui.activity.other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.VipTestSupport;
import com.dalbelix.wechat_creater.adapter.ActivationListAdapter;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.dalbelix.wechat_creater.ui.activity.main.User1Activity;
import com.geetol.watercamera.models.CditemBean;
import com.gtdev5.geetolsdk.mylibrary.pay.PayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The activation-code screens, from MainActivity's personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest extends VipTestSupport {
    /**
     * share_url here becomes the prefix of the shared code text in the third test.
     */
    private static final String CFG = "{issucc:true,share_url:'http://s/',vip:{isout:true,time:''},swt:[{code:S0541142,val1:1}]}";
    /**
     * CFG holds a single "isout:true", so this flips exactly the VIP flag.
     */
    private static final String ACTIVE = CFG.replace("isout:true", "isout:false");

    /**
     * config must come before the screens are opened so that MainActivity reads the given
     * configuration.
     */
    private User1Activity user(String cfg) throws Exception {
        config(cfg);
        return open(start(MainActivity.class), R.id.iv_title_right, User1Activity.class);
    }

    /**
     * Toasts follow asynchronous replies, so the text is polled until it appears.
     */
    private static void untilToast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void activationCodeIsSentAndMakesVip() throws Exception {
        ACAtivationActivity act = open(user(CFG), R.id.tv_activation_code, ACAtivationActivity.class);
        // With an empty field the toast appears and no cdkey.use body is recorded, so input is
        // checked before any request.
        click(act, R.id.tv_activation);
        assertEquals("请输入激活码", toast());
        assertFalse(bodies.containsKey("cdkey.use"));

        ((EditText) act.findViewById(R.id.et_activation_code)).setText("AB12");
        // A failed redeem shows the server's msg and leaves the VIP still expired.
        replies.put("cdkey.use", "{issucc:false,msg:激活码无效}");
        click(act, R.id.tv_activation);
        untilToast("激活码无效");
        assertTrue(bodies.get("cdkey.use").contains("cdkey=AB12"));
        assertTrue(AppDataModel.getInstance().IsVipOutOffTime());

        // After a successful redeem, the screen is expected to request update again; its ACTIVE
        // reply turns the expired flag off.
        replies.put("cdkey.use", "{issucc:true}");
        replies.put("update", ACTIVE);
        click(act, R.id.tv_activation);
        until(() -> !AppDataModel.getInstance().IsVipOutOffTime());
        assertEquals("激活成功", toast());
    }

    @Test
    public void goodsAreSelectedAndPaidAndUsedCodesListed() throws Exception {
        // Two goods, whose prices 9.9 and 30 are shown with "元", e.g. "30元" for the second row.
        replies.put("cdkey.goods", "{issucc:true,data:[{id:7,na:月卡码,at:9.9,pw:'[1][2]'},{id:8,na:年卡码,at:30,pw:'[2]'}]}");
        ActivationCodeActivity buy = open(user(ACTIVE), R.id.tv_buy_activation_code, ActivationCodeActivity.class);
        RecyclerView rv = buy.findViewById(R.id.rv_goods);
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("30元", text(row(rv, 1), R.id.tv_price));
        // Tapping row 1 moves the adapter's current position from its default to 1.
        row(rv, 1).performClick();
        assertEquals(1, ((ActivationListAdapter) rv.getAdapter()).getmCurrentPosition());

        click(buy, R.id.tv_pay_wx);
        assertEquals("支付未完成", toast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        // Once paid, the Alipay button and the my-code button both lead to
        // MyActivationCodeActivity.
        PayStandIn.setPaid(true);
        open(buy, R.id.tv_pay_zfb, MyActivationCodeActivity.class);
        open(buy, R.id.tv_my_code, MyActivationCodeActivity.class);

        replies.put("cdkey.cditem", "{issucc:true,data:[{cd:U1}]}");
        RecyclerView used = open(buy, R.id.tv_used_code, UsedActivationCodeActivity.class).findViewById(R.id.rl);
        until(() -> AppDataSave.getInstance().getUsedCditemBean().size() == 1);
        // The used-codes list asks cdkey.cditem with type=2, while the owned list below uses
        // type=1.
        assertTrue(bodies.get("cdkey.cditem").contains("type=2"));
        assertEquals("U1", text(row(used, 0), R.id.tv_activation_code));
        // Used rows keep the lin_end area invisible.
        assertEquals(View.INVISIBLE, row(used, 0).findViewById(R.id.lin_end).getVisibility());
    }

    @Test
    public void myCodesSavedThenServedSharedCopiedOrEmpty() throws Exception {
        // The saved list is seeded first, so that when the request fails with "500" the screen
        // still shows X1 along with the server-error toast.
        AppDataSave.getInstance().saveMyCditemBean(list("[{cd:X1}]", CditemBean.class));
        replies.put("cdkey.cditem", "500");
        MyActivationCodeActivity my = open(user(CFG), R.id.tv_my_activation_code, MyActivationCodeActivity.class);
        untilToast("服务器连接失败");
        assertEquals("X1", text(row(my.findViewById(R.id.rl), 0), R.id.tv_activation_code));
        assertTrue(bodies.get("cdkey.cditem").contains("type=1"));

        // A successful reply replaces the saved list, here with two codes.
        replies.put("cdkey.cditem", "{issucc:true,data:[{cd:Y1},{cd:Y2}]}");
        MyActivationCodeActivity my2 = start(MyActivationCodeActivity.class);
        RecyclerView rv = my2.findViewById(R.id.rl);
        until(() -> AppDataSave.getInstance().getMyCditemBean().size() == 2);
        row(rv, 1).findViewById(R.id.img_share).performClick();
        // Sharing goes through a chooser, so the real share intent is the one wrapped in
        // EXTRA_INTENT; its text is share_url followed by the code.
        Intent share = shadowOf(my2).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://s/  填写激活码：Y2  即可激活会员", share.getStringExtra(Intent.EXTRA_TEXT));
        row(rv, 0).findViewById(R.id.img_copy).performClick();
        assertEquals("Y1", my2.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // An empty data array empties the saved list; the list then shows one placeholder row
        // whose first child reads "暂无数据".
        replies.put("cdkey.cditem", "{issucc:true,data:[]}");
        RecyclerView none = start(MyActivationCodeActivity.class).findViewById(R.id.rl);
        until(() -> AppDataSave.getInstance().getMyCditemBean().isEmpty());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(none, 0)).getChildAt(0)).getText().toString());

        // Pointing the base URL at port 1 on the loopback address makes the request fail at
        // connection level, which gives a different toast from the "500" case above.
        System.setProperty("geetol.base.url", "http://127.0.0.1:1/");
        start(MyActivationCodeActivity.class);
        untilToast("网络连接失败");
    }
}
