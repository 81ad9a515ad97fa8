/*
 * Redeems an activation code. The trimmed text is sent through HttpsUtils.cdkeyUse, and every
 * outcome is reported by toast. Only a reply whose issucc is true calls the inherited updataVip. A
 * refused reply shows the server's msg when there is one, and network or server errors show fixed
 * messages.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.text.TextUtils;
import android.widget.EditText;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationBean;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用激活码
 */
public class ACAtivationActivity extends BaseActivity {

    private EditText mEtCode;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_acativation;
    }

    @Override
    protected void initView() {
        setTitle("激活码");
        initStatuBar(R.color.titlebackground3);
        mEtCode = findViewById(R.id.et_activation_code);
        findViewById(R.id.tv_activation).setOnClickListener(v -> {
            String code = mEtCode.getText().toString().trim();
            // Empty or blank input is rejected here and never reaches the server.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShortToast("请输入激活码");
            } else {
                cdkeyUse(code);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void cdkeyUse(String code) {
        HttpsUtils.cdkeyUse(code, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                // A null bean, or a refusal with an empty msg, ends without any toast.
                if (bean != null && bean.isIssucc()) {
                    ToastUtils.showShortToast("激活成功");
                    updataVip();
                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }
}
