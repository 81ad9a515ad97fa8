/*
 * Runs a login screen with two modes, phone plus SMS code and WeChat authorization, shown or
 * hidden by remote switch codes and toggled by the ll_tel_login and ll_wx_login links. In the
 * phone flow, tv_code validates the number, starts a 59-second countdown on the button and
 * requests a code whose server value is kept in mCode. tv_login then checks the agreement flag,
 * inputs and mCode, calls userCodeLogin, and on success fetches and saves update data before
 * finishing. mIsAgreement gates both login buttons and is reset on every mode switch. onResume
 * closes the screen once a user id is stored.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetol.watercamera.utils.CommonUtils;
import com.geetol.watercamera.utils.VIVOUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class NewCodeLoginActivity extends BaseActivity {
    @BindView(R.id.tv_title_tetxt)
    TextView mTitleText;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.et_tel)
    EditText mTelEdit;
    @BindView(R.id.tv_code)
    TextView mCodeText;
    @BindView(R.id.et_code)
    EditText mCodeEdit;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.agreement_iv)
    ImageView mAgreementIv;
    @BindView(R.id.agreement_tv)
    TextView mAgreementTv;
    @BindView(R.id.user_agreement_tv)
    TextView mUserAgreementTv;
    @BindView(R.id.conceal_agreement_tv)
    TextView mConcealAgreementTv;
    @BindView(R.id.ll_tel_login)
    LinearLayout llTelLogin;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;

    /**
     * Drives the code button label. onTick shows whole seconds left, with integer division
     * truncating, so 58400 ms shows "58s". onFinish restores the label and re-enables the button.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            mCodeText.setText("获取验证码");
            // The button is disabled only after a successful code request, so this is what lets
            // the user ask for a new code.
            mCodeText.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            mCodeText.setText((millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * Value returned by a successful code request, sent with the typed code at login; it stays
     * null until such a request succeeds, and login refuses while it is empty.
     */
    private String mCode;
    private TimeCount mTimeCount;
    /**
     * Agreement checkbox state; false at start and after every mode switch, and the icon image is
     * always set together with it.
     */
    private boolean mIsAgreement = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        mTitleText.setText("登录");
        mIsAgreement = false;
        mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
        mAgreementIv.setOnClickListener(view -> onAgreementClicked());
        mAgreementTv.setOnClickListener(view -> onAgreementClicked());
        mUserAgreementTv.setOnClickListener(view -> {
            Intent intent = new Intent(this, Privacy1Activity.class);
            intent.putExtra("path", AgreementDialog.getUserAgreement(this));
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });

        mConcealAgreementTv.setOnClickListener(view -> {
            Intent intent = new Intent(this, Privacy1Activity.class);
            intent.putExtra("path", AgreementDialog.getPrivacy(BaseApplication.getInstance()));
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a user id is stored, for example after a login finished elsewhere, the screen
        // closes whenever it comes back to the front.
        if (!TextUtils.isEmpty(Utils.getUserId()))
            finish();
        // Re-run on each resume so the current switch values decide which login areas show.
        initUI();
    }

    @Override
    protected void initData() {
    }

    private void initUI() {
        // With the outer switch off, both mode areas and both switch links are hidden. With it on,
        // the WeChat area and the phone link show, and the inner switch alone decides whether the
        // phone area is visible too.
        if (VIVOUtils.isSwtOpen("X0541442")) {
            llWx.setVisibility(View.VISIBLE);
            llTelLogin.setVisibility(View.VISIBLE);
            llWxLogin.setVisibility(View.GONE);
            if (VIVOUtils.isSwtOpen("X0541443")) {
                llTel.setVisibility(View.VISIBLE);

            } else {
                llTel.setVisibility(View.GONE);

            }
        } else {
            llWx.setVisibility(View.GONE);
            llTelLogin.setVisibility(View.GONE);
            llWxLogin.setVisibility(View.GONE);
        }
    }

    private void onAgreementClicked() {
        // Flips the flag and swaps the icon so image and state never disagree.
        if (mIsAgreement) {
            mIsAgreement = false;
            mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
        } else {
            mIsAgreement = true;
            mAgreementIv.setImageResource(R.mipmap.login_select_agreement);
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // CountDownTimer.cancel does not call onFinish, so it is called by hand to restore the
        // button before the timer is dropped.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_code, R.id.tv_login, R.id.tv_login_wx, R.id.ll_tel_login, R.id.ll_wx_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_tel_login:// 切换电话号码登陆
                // Switching mode clears the agreement, so the box must be ticked again in each
                // mode before logging in.
                mIsAgreement = false;
                mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
                llTel.setVisibility(View.VISIBLE);
                llWxLogin.setVisibility(View.VISIBLE);
                llTelLogin.setVisibility(View.GONE);
                llWx.setVisibility(View.GONE);
                break;
            case R.id.ll_wx_login:// 切换微信登陆
                mIsAgreement = false;
                mAgreementIv.setImageResource(R.mipmap.login_unselect_agreement);
                llTel.setVisibility(View.GONE);
                llWxLogin.setVisibility(View.GONE);
                llTelLogin.setVisibility(View.VISIBLE);
                llWx.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_login_wx:
                // Checked before building the request, so no authorization is sent without
                // agreement.
                if (!mIsAgreement) {
                    ToastUtils.showShortToast("请勾选同意服务协议后再进行登录");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // The state string comes back unchanged with the authorization response, so the
                // reply can be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = "skit_wx_login";
                BaseApplication.mWXApi.sendReq(req);
                break;
            case R.id.tv_code:
                final String tel = mTelEdit.getText().toString();
                if (CommonUtils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                // The format check (see isMobileNO) runs only after the empty check.
                if (!isMobileNO(tel)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                // The old timer is cancelled before being replaced so two timers never write the
                // label at once.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                // The countdown starts before the request returns; both failure callbacks stop it
                // through onCodeFailed. The button stays enabled until the server reports success,
                // so until then the countdown only changes its label.
                mTimeCount = new TimeCount(59 * 1000, 1000);
                mTimeCount.start();
                HttpUtils.getInstance().getVarCode(tel, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        onCodeFailed("网络连接失败");
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        // On success the button is disabled until the countdown ends, and the
                        // number is saved under "constants_user_tel". A failed bean with an empty
                        // message shows nothing, and the countdown keeps running.
                        if (bean != null && bean.isIssucc()) {
                            mCodeText.setEnabled(false);
                            mCode = bean.getCode();
                            SpUtils.getInstance().putString("constants_user_tel", tel);
                            ToastUtils.showShortToast("验证码发送成功");
                        } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        onCodeFailed("服务器连接失败");
                    }
                });
                break;
            case R.id.tv_login:
                // Agreement is checked first, before any input, so an unticked box always gets
                // this toast.
                if (!mIsAgreement) {
                    ToastUtils.showShortToast("请勾选同意服务协议后再进行登录");
                    return;
                }
                final String phone = mTelEdit.getText().toString();
                final String smsCode = mCodeEdit.getText().toString();
                if (CommonUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!isMobileNO(phone)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                if (CommonUtils.isEmpty(smsCode)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // Empty here means no code request has succeeded yet in this screen.
                if (CommonUtils.isEmpty(mCode)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }
                // Sends the typed code together with the server's mCode.
                HttpUtils.getInstance().userCodeLogin(phone, smsCode, mCode, new BaseCallback<LoginInfoBean>() {

                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("网络连接失败");
                    }

                    @Override
                    public void onSuccess(Response response, LoginInfoBean bean) {
                        if (bean != null) {
                            if (bean.isIssucc()) {
                                // A successful login triggers the update fetch, which is what
                                // saves data and closes the screen; a failed one only shows the
                                // server message if there is one.
                                getUpdateInfo(bean.getData().getTel());
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg()))
                                    ToastUtils.showShortToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastUtils.showShortToast("服务器连接失败");
                    }
                });
                break;
        }
    }

    private void getUpdateInfo(String tel) {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
                // The login button is made unclickable for the duration of the request and
                // restored in each of the other three callbacks.
                showViewForTvLogin(false);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showViewForTvLogin(true);
            }

            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                showViewForTvLogin(true);
                if (bean != null) {
                    // Only a successful bean is saved and closes the screen; otherwise the
                    // re-enabled login button lets the user try again.
                    if (bean.getIssucc()) {
                        // 保存数据
                        AppDataModel.getInstance().saveUpdate(bean);
                        ToastUtils.showShortToast("登录成功");
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                showViewForTvLogin(true);
            }
        });

    }

    /**
     * 验证码未发出：停止倒计时，可重新获取
     */
    private void onCodeFailed(String msg) {
        // Stops the countdown and restores the button so a new code can be requested at once;
        // mTimeCount is kept, so the next request cancels it again.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
        ToastUtils.showShortToast(msg);
    }

    private void showViewForTvLogin(boolean isShow) {
        // Guards against the bound view being null. Clickability and background change together so
        // the disabled look matches the state.
        if (mTvLogin != null) {
            if (isShow) {
                mTvLogin.setClickable(true);
                mTvLogin.setBackgroundResource(R.drawable.rect_main_5dp);
            } else {
                mTvLogin.setClickable(false);
                mTvLogin.setBackgroundResource(R.drawable.rect_main_5dp1);
            }
        }
    }

    //验证手机格式
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits starting with 1: "12345678901" matches, while "1234567890" (10
        // digits) and "22345678901" (leading 2) do not.
        String telRegex = "^1[0-9]{10}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

}
