/*
 * Checks the account, name and password fields in that order and stops at the first empty one with
 * a toast. Only when all three are filled does payAdd send them to drpPayAdd. An accepted
 * withdrawal calls refreshInfo, whose every callback ends in finishOk, so RESULT_OK means the
 * server accepted the withdrawal even if the saved info could not be refreshed. A refused or
 * failed request leaves the screen open.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationBean;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 提现：支付宝账号、真实姓名和支付密码交给服务器；成功后重新获取并保存用户信息，以 RESULT_OK 返回。
 */
public class WithdrawalsActivity extends BaseActivity {

    private EditText mEtAccount;
    private EditText mEtName;
    private EditText mEtPwd;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView() {
        setTitle("提现");
        initStatuBar(R.color.titlebackground3);
        mEtAccount = findViewById(R.id.et_account);
        mEtName = findViewById(R.id.et_name);
        mEtPwd = findViewById(R.id.et_pwd);
        ((TextView) findViewById(R.id.tv_balance)).setText("可提现余额：" + AppDataSave.getInstance().getMoney() + "元");
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String account = mEtAccount.getText().toString().trim();
            String name = mEtName.getText().toString().trim();
            // The password is trimmed like the other fields, so leading or trailing spaces are
            // never sent.
            String pwd = mEtPwd.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShortToast("请输入支付宝账号");
            } else if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast("请输入真实姓名");
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShortToast("请输入支付密码");
            } else {
                payAdd(account, name, pwd);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /** bank_type 1 is Alipay, as in the withdrawal records. */
    private void payAdd(String account, String name, String pwd) {
        HttpsUtils.drpPayAdd(pwd, 1, account, name, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                // Success does not close the screen yet; it closes only after refreshInfo's
                // request settles.
                if (bean != null && bean.isIssucc()) {
                    refreshInfo();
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

    /** Saves the new balance for PromotionCodeActivity, which shows the saved copy on RESULT_OK. */
    private void refreshInfo() {
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                finishOk();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                // Only a successful reply with data overwrites the saved info; otherwise the
                // previous copy stays for the caller to read.
                if (bean != null && bean.isIssucc() && bean.getData() != null) {
                    AppDataSave.getInstance().saveDrpUserGetinfo(bean.getData());
                }
                finishOk();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                finishOk();
            }
        });
    }

    private void finishOk() {
        // The result has to be set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
