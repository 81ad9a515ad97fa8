/*
 * Gives every screen one startup order: set the layout, wire the title bar's back icon, bind
 * views, read the VIP state, run initView and then initData, and register on EventBus only if the
 * class has a public @Subscribe method. It also offers title bar and status bar helpers, a
 * disclaimer dialog, and payment by Alipay or WeChat Pay, reporting the result to PayListener.
 * updataVip fetches the config again and posts a MessageVip so that subscribed screens refresh.
 */
package com.dalbelix.wechat_creater.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.pay.PayStandIn;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.messageevent.MessageVip;
import com.dalbelix.wechat_creater.model.AppDataModel;

import java.lang.reflect.Method;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: layout, bindings, then initView and initData; the title bar of
 * layout_title, the saved VIP state in vip, EventBus for screens with @Subscribe methods, payment.
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext;
    protected Activity mActivity;
    public static int int_login;
    protected Vip vip;
    /**
     * Set by a subclass to learn the payment result; while it is null, only the failure toast is
     * shown.
     */
    protected PaysuccessListener PayListener;

    public interface PaysuccessListener {
        void PaySuccess();

        void PayFail(String msg);
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = mActivity = this;
        // The layout must be set before the findViewById and ButterKnife calls below can find any
        // views.
        setContentView(getLayoutID());
        // The title bar's back icon closes the screen unless the screen binds it otherwise.
        View back = findViewById(R.id.iv_title_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        ButterKnife.bind(this);
        // Read before initView and initData so both can use it.
        vip = AppDataModel.getInstance().getVip();
        initView();
        initData();
        // EventBus throws on register for a class with no @Subscribe methods, so it registers only
        // when one exists.
        if (hasSubscribeMethod()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return to the screen, so a state saved elsewhere, for example by
        // updataVip, shows here.
        vip = AppDataModel.getInstance().getVip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration is conditional, so unregister only when it took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribeMethod() {
        // getMethods lists only public methods, including inherited ones, which matches what
        // EventBus can find.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title_tetxt)).setText(title);
    }

    /**
     * The layout must contain tv_title_tetxt and tv_title_right; the right text starts out hidden
     * until this makes it visible.
     */
    public void setTitle(String title, String rightText, View.OnClickListener listener) {
        setTitle(title);
        TextView right = findViewById(R.id.tv_title_right);
        right.setText(rightText);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    public void setTitle(String title, int rightIcon, View.OnClickListener listener) {
        setTitle(title);
        ImageView right = findViewById(R.id.iv_title_right);
        right.setImageResource(rightIcon);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    /**
     * bgColor is a colour value, not a resource id.
     */
    public void setTitle(int leftIcon, String title, int bgColor, View.OnClickListener leftClick) {
        setTitle(title);
        ImageView left = findViewById(R.id.iv_title_left);
        left.setImageResource(leftIcon);
        left.setOnClickListener(leftClick);
        findViewById(R.id.rl_title).setBackgroundColor(bgColor);
    }

    public void initStatuBar() {
        initStatuBar(R.color.titlebackground);
    }

    public void initStatuBar(int colorRes) {
        // colorRes is a colour resource id, resolved here to a colour value.
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    public void showToastShort(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public void justShowDisclaimer() {
        new AlertDialog.Builder(this)
                .setTitle("免责说明")
                .setMessage("本软件制作的截图、聊天记录等内容仅供娱乐和学习交流使用，请勿用于欺诈、造谣等任何违法用途。"
                        + "因使用者使用不当所产生的一切后果由使用者自行承担，与本软件无关。")
                .setPositiveButton("我知道了", null)
                .show();
    }

    /** Alipay. */
    public void pay(int gid, String couponId) {
        startPay("alipay", gid, couponId);
    }

    /** WeChat Pay. */
    public void wxPay(int gid, String couponId) {
        startPay("wechat", gid, couponId);
    }

    /**
     * way selects the channel, "alipay" or "wechat"; on failure the message is shown as a toast
     * before PayFail is called.
     */
    private void startPay(String way, int gid, String couponId) {
        PayStandIn.pay(this, way, gid, couponId, new PayStandIn.Result() {
            @Override
            public void onPaid() {
                if (PayListener != null) {
                    PayListener.PaySuccess();
                }
            }

            @Override
            public void onUnpaid(String msg) {
                showToastShort(msg);
                if (PayListener != null) {
                    PayListener.PayFail(msg);
                }
            }
        });
    }

    /**
     * Fetches the config again, saves it and posts the new VIP state.
     */
    public void updataVip() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                // Failures and errors are ignored; only a successful reply is saved.
                if (bean != null && bean.getIssucc()) {
                    AppDataModel.getInstance().saveUpdate(bean);
                    // Saved first, because getVip reads the saved config.
                    vip = AppDataModel.getInstance().getVip();
                    EventBus.getDefault().post(new MessageVip(vip));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }
}
