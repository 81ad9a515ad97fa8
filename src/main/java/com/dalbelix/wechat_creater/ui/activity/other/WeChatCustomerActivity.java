/*
 * WeChat customer-service screen. It reads a remote switch and its configured value, then splits
 * the value into two parts: a text part shown as the contact, and a second part used as the image
 * address in a QR-code dialog. When the switch is off or the value is empty, the top block is
 * hidden. The copy button puts the shown contact text on the clipboard. Tapping the contact opens
 * the dialog, and onDestroy dismisses it.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetol.watercamera.utils.CommonUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.util.ImageLoader;
import com.dalbelix.wechat_creater.util.MyUtils;

/**
 * 微信客服界面
 */

public class WeChatCustomerActivity extends BaseActivity {

    @BindView(R.id.tv_weCHar_customer)
    TextView mTvWeCHarCustomer;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;

    private CenterDialog customerDialog;
    /**
     * First part of the configured value, shown as the contact text; it stays empty unless
     * initData finds the switch on.
     */
    private String val2Str1 = "";
    /**
     * Second part, passed to showCustomer as the QR image address; taps on the contact do nothing
     * while it is empty.
     */
    private String val2Str2 = "";
    private String custome;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_we_chat_customer;
    }


    @Override
    protected void initView() {
        setTitle("微信客服");
        initStatuBar(R.color.titlebackground3);
    }

    @Override
    protected void initData() {
        custome = CommonUtils.penSwtByCodeToVal2("S0540978");
        if (CommonUtils.isOpenSwtByCode("S0540978") && !"".equals(custome)) {//开关打开且有配置
            val2Str1 = CommonUtils.getVal2Str1(custome);
            val2Str2 = CommonUtils.getVal2Str2(custome);
            mTvWeCHarCustomer.setText(val2Str1);
        }else {
            mClTop.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_copy,R.id.tv_weCHar_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies only when the contact text is non-empty, which is not the case when the
                // switch is off.
                if(!"".equals(mTvWeCHarCustomer.getText().toString())) {
                    MyUtils.copyClipboard(this, mTvWeCHarCustomer.getText().toString());
                }
                break;
            case R.id.tv_weCHar_customer:
                if(!"".equals(val2Str2)) {
                    showCustomer(val2Str2);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity is destroyed, so the dialog's window is
        // not left attached to a finished activity.
        if (customerDialog != null) {
            customerDialog.dismiss();
        }
        super.onDestroy();
    }


    private void showCustomer(String barUrl) {
        int clickIds[] = new int[]{R.id.iv_qrcode};

        // Each tap builds a new dialog and replaces the stored reference, so onDestroy sees only
        // the latest one.
        customerDialog = new CenterDialog(mContext, R.layout.dialog_customer_layout, clickIds);
        customerDialog.show();
        ImageView qrcodeIv = customerDialog.findViewById(R.id.iv_qrcode);
        ImageLoader.getInstance().loadImage(getApplicationContext(), qrcodeIv, barUrl, 0, 0, true);
    }
}
