package com.dalbelix.wechat_creater.ui.activity.other;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.geetol.watercamera.http.HttpsUtils;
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
 * 提现：到支付宝账号。成功后保存服务器返回的新余额并以 RESULT_OK 返回。
 */
public class WithdrawalsActivity extends BaseActivity {

    private EditText mEtAmount;
    private EditText mEtAccount;
    private EditText mEtName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView() {
        setTitle("提现");
        initStatuBar(R.color.titlebackground3);
        mEtAmount = findViewById(R.id.et_amount);
        mEtAccount = findViewById(R.id.et_account);
        mEtName = findViewById(R.id.et_name);
        ((TextView) findViewById(R.id.tv_balance)).setText("可提现余额：" + AppDataSave.getInstance().getMoney() + "元");
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String amount = mEtAmount.getText().toString().trim();
            String account = mEtAccount.getText().toString().trim();
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast("请填写完整的提现信息");
            } else {
                apply(amount, account, name);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void apply(String amount, String account, String name) {
        HttpsUtils.drpPayApply(amount, account, name, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                if (bean != null && bean.isIssucc()) {
                    if (bean.getData() != null) {
                        AppDataSave.getInstance().saveDrpUserGetinfo(bean.getData());
                    }
                    ToastUtils.showShortToast("提现申请已提交");
                    setResult(RESULT_OK);
                    finish();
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
