/*
 * Runs a settings screen that opens SetActivity, checks for an app update, calls
 * justShowDisclaimer, shares a link, opens the app's system permission page, signs the user out,
 * or cancels the account. Cancellation is a chain of dialogs. logout1 confirms, then opens either
 * the phone path (logout2 verifies a texted code, then logout3 asks for final confirmation) or the
 * open_id path (logout2_wx), depending on what the launching intent carried. A confirmed
 * cancellation calls the server, clears local login data and the database, then registers the
 * device and refreshes config in that order. The callbacks share progressDialog, mKey and
 * mTimeCount, and refreshView rebuilds the account row from stored login state on every resume and
 * after each sign-out.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.feedback.LogoutDialog;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.util.HttpHelper;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;

import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in initView, so they stay null until that call
     * has run.
     */
    @BindView(R.id.cl_about)
    ConstraintLayout clAbout;
    @BindView(R.id.cl_checknews)
    ConstraintLayout clChecknews;
    @BindView(R.id.cl_userdoc)
    ConstraintLayout clUserdoc;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;

    @BindView(R.id.cl_outlogin)
    ConstraintLayout mClOutlogin;
    @BindView(R.id.cl_exit)
    ConstraintLayout mExitLayout;
    @BindView(R.id.cl_permission)
    View mClPermissionV;
    @BindView(R.id.tv_userloginstate)
    TextView mUserNameText;
    @BindView(R.id.tv_hint)
    TextView mHintText;
    @BindView(R.id.cl_login_info)
    ConstraintLayout mClLoginInfo;


    /**
     * Intent extra key; when absent the login info entry is hidden.
     */
    public static final String PAGE = "PAGE";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
    }


    /**
     * Shared by the update check and both cancellation flows. Each cancellation callback that ends
     * a request dismisses it and sets it to null, and onDestroy dismisses whatever is still
     * showing so the window does not outlive the activity.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mTimeCount != null) {
            // Stops the countdown; calling onFinish directly restores the code button label and
            // enabled state.
            mTimeCount.cancel();
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    /**
     * Read from the launching intent in initView. logout1 takes the phone path only when both this
     * and nickname are empty; otherwise it takes the open_id path.
     */
    private String open_id;
    private String nickname;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initStatuBar(R.color.titlebackground3);
        setTitle("软件设置");
        // These extras only decide which cancellation path logout1 opens, so a launch without them
        // leads to the phone verification dialog.
        if (getIntent() != null) {
            open_id = getIntent().getStringExtra("open_id");
            nickname = getIntent().getStringExtra("nickname");
        }
        clAbout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SetActivity.class);
            startActivity(intent);
        });
        clChecknews.setOnClickListener(v -> {
            checkUpdate();
        });
        clUserdoc.setOnClickListener(v -> {
            justShowDisclaimer();
        });
        clShare.setOnClickListener(v -> {
            GTShareUtils.shareText(SettingActivity.this, "", DataSaveUtils.getInstance().getShareUrl());
        });
        // The share row is shown only when the switch code check passes and the update bean
        // carries a non-empty share URL. The click itself shares the URL from
        // DataSaveUtils.getShareUrl, which is a separate getter.
        String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
        if (CommonUtils.isOpenSwtByCode("S0540661") && share_url != null && !"".equals(share_url)) {
            clShare.setVisibility(View.VISIBLE);
        } else {
            clShare.setVisibility(View.GONE);
        }

        initText();

        mExitLayout.setOnClickListener(v -> {
            exitLogin();
        });
        mClOutlogin.setOnClickListener(v -> {
            logout1();
        });

        if (TextUtils.isEmpty(getIntent().getStringExtra(PAGE))) {
            mClLoginInfo.setVisibility(View.GONE);
        }

        // Acts only for a user with no stored id, who is sent to NewCodeLoginActivity. A tap from
        // a signed-in user does nothing.
        mClLoginInfo.setOnClickListener(v -> {
            if ("".equals(Utils.getUserId())) {
                startActivity(new Intent(this, NewCodeLoginActivity.class));
            }

        });

        // Opens the system details page for this package, built as a "package:" URI from
        // getPackageName. Any exception from startActivity, such as no activity handling the
        // action, is caught and printed, so the tap fails quietly.
        mClPermissionV.setOnClickListener(view -> {
            try {
                // Open this app's system settings page
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 退出登录
     */
    private void exitLogin() {
        // The dialog branches on these ids: tv_finish only closes it, and tv_continue signs out.
        int[] ints = {R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        CenterDialog mAlertDialog = new CenterDialog(mActivity, R.layout.dialog_exit, ints, false);
        mAlertDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                mAlertDialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                // Sign-out blanks the login info and the stored phone and WeChat name/head keys
                // but, unlike cancellation, leaves the database alone. refreshView then sees an
                // empty user id and hides both account rows.
                Utils.setLoginInfo("", "", "");
                SpUtils.getInstance().putString("constants_user_tel", "");
                SpUtils.getInstance().putString("wxName", "");
                SpUtils.getInstance().putString("wxHead", "");
                refreshView();
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
        mAlertDialog.setText(R.id.tv_finish, "取消");
        mAlertDialog.setText(R.id.tv_continue, "确定");
        mAlertDialog.setText(R.id.tv_title, "是否退出账号？");
    }

    /**
     * First cancellation step. Cancel only closes the dialog. Next opens the follow-up dialog for
     * the current login kind and then closes this one, so the two never stack.
     */
    private void logout1() {
        int[] ints = {R.id.tv_cancel, R.id.tv_next};
        CenterDialog mAlertDialog = new CenterDialog(mActivity, R.layout.logout_1, ints, false);
        mAlertDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) {
                    mAlertDialog.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                // Both extras empty means a phone login (logout2, which verifies a code); either
                // one present means the open_id path (logout2_wx).
                if (TextUtils.isEmpty(open_id) && TextUtils.isEmpty(nickname)) {
                    logout2();
                } else {
                    logout2_wx();
                }
                if (!isFinishing()) {
                    mAlertDialog.dismiss();
                }
            }
        });
        if (!isFinishing()) {
            mAlertDialog.show();
        }

    }

    /**
     * Phone verification dialog. tv_code requests a code and starts a countdown on this dialog.
     * tv_next checks the inputs and the key saved from the code reply, then opens logout3. The
     * mKey field outlives this dialog, so a key from an earlier successful send in the same
     * activity still counts.
     */
    private void logout2() {
        int[] ints = {R.id.tv_next, R.id.tv_cancel, R.id.et_tel, R.id.et_code, R.id.tv_code};
        LogoutDialog mAlertDialog = new LogoutDialog(mActivity, R.layout.logout_2, ints, true);
        mAlertDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_code) {
                String tel = mAlertDialog.getEditText(R.id.et_tel);
                // The typed number must contain the number stored at login, so a user can only ask
                // for a code on the phone already signed in here.
                String sp_tel = SpUtils.getInstance().getString("constants_user_tel", "");
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                } else if (!tel.contains(sp_tel)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }
                // Each request stops an earlier countdown and starts one on this dialog, before the
                // send result is known; a failed send stops it again.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                // 59000 ms with 1000 ms ticks makes onTick show roughly 59s down to 0s, and then
                // onFinish resets the label and re-enables the button.
                mTimeCount = new TimeCount(mAlertDialog, 59000, 1000);
                mTimeCount.start();
                HttpUtils.getInstance().getVarCode(tel,
                        "STP_143624",
                        "",
                        new BaseCallback<ResultBean>() {

                            @Override
                            public void onSuccess(Response response, ResultBean bean) {
                                // Only a successful reply disables the code button and saves the
                                // returned key into mKey. A refused reply shows the server message
                                // when there is one and leaves the countdown running.
                                if (bean != null && bean.isIssucc()) {
                                    mAlertDialog.setEnabled(R.id.tv_code, false);
                                    mKey = bean.getCode();
                                    ToastUtils.showShortToast("验证码发送成功");
                                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                                    ToastUtils.showShortToast(bean.getMsg());
                                }
                            }

                            @Override
                            public void onRequestBefore() {
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                // Both transport failure and server error go through onCodeFailed,
                                // which stops the countdown at once so the user can try again.
                                onCodeFailed("网络连接失败");
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                onCodeFailed("服务器连接失败");
                            }
                        });
            } else if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) {
                    mAlertDialog.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                // The checks run in order (phone entered, phone matches the stored one, code
                // entered, key present) and stop at the first one that fails, showing its toast.
                String tel = mAlertDialog.getEditText(R.id.et_tel);
                String code = mAlertDialog.getEditText(R.id.et_code);
                String sp_tel = SpUtils.getInstance().getString("constants_user_tel", "");
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                } else if (!tel.contains(sp_tel)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                } else if (Utils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                } else if (Utils.isEmpty(mKey)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }
                // The final confirmation dialog is shown before this one is dismissed. The code,
                // phone and key go with it to the loginOut request.
                logout3(tel, code, mKey);
                if (!isFinishing()) {
                    mAlertDialog.dismiss();
                }
            }
        });
        if (!isFinishing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Final confirmation for phone-based cancellation. On server success the local session, cached
     * phone and WeChat name/head, and all DB data are cleared. The device is then registered again
     * and config refreshed, in that order. Only when the update step succeeds is the view
     * refreshed and both dialogs closed; a refused step closes the progress dialog and says so.
     */
    private void logout3(String tel, String code, String key) {
        int[] ints = {R.id.tv_next, R.id.tv_cancel};
        CenterDialog mAlertDialog = new CenterDialog(mActivity, R.layout.logout_3, ints, false);
        mAlertDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) {
                    mAlertDialog.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                // Every outcome of this request, and of the register and update requests chained
                // after it, closes the progress dialog. Only full success also refreshes the view
                // and closes the confirmation dialog.
                HttpHelper.loginOut(tel, code, key, new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        // A progress dialog left from an earlier request is closed before a new
                        // one replaces it, so at most one is shown and the field never loses track
                        // of a visible one.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean != null && resultBean.isIssucc()) {
                            Utils.setLoginInfo("", "", "");
                            SpUtils.getInstance().putString("constants_user_tel", "");
                            SpUtils.getInstance().putString("wxName", "");
                            SpUtils.getInstance().putString("wxHead", "");
                            // Local state is wiped as soon as the server accepts cancellation,
                            // before the register and update calls, so their failure leaves the
                            // user signed out locally anyway.
                            SQLdaoManager.deleteAllData();
                            // Update is sent only from inside register's success branch, which
                            // keeps the order register then update. A refused register skips
                            // update and reports through onLogoutRefused.
                            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {

                                @Override
                                public void onSuccess(Response response, ResultBean bean) {
                                    if (bean != null && bean.isIssucc()) {
                                        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {

                                            @Override
                                            public void onSuccess(Response response, UpdateBean beanUpload) {
                                                if (beanUpload != null && beanUpload.getIssucc()) {
                                                    refreshView();
                                                    if (!isFinishing()) {
                                                        mAlertDialog.dismiss();
                                                    }
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                } else {
                                                    // The update bean's message is not read here, so a
                                                    // null is passed and the user sees the default
                                                    // failure text.
                                                    onLogoutRefused(null);
                                                }
                                            }

                                            @Override
                                            public void onError(Response response, int errorCode, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onRequestBefore() {
                                            }
                                        });
                                    } else {
                                        onLogoutRefused(bean == null ? null : bean.getMsg());
                                    }
                                }

                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            });
                        } else {
                            // A null bean and a bean without a message both produce the default
                            // text in onLogoutRefused; otherwise the server message is shown.
                            onLogoutRefused(resultBean == null ? null : resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }
        });
        if (!isFinishing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Cancellation for an open_id login. It reuses the logout_3 layout with no code step and sends
     * only open_id to loginOutWx. The success chain (clear local data, register, update, refresh)
     * and the progress handling match logout3 step for step, so a change to one should be made to
     * the other.
     */
    private void logout2_wx() {
        int[] ints = {R.id.tv_next, R.id.tv_cancel};
        CenterDialog mAlertDialog = new CenterDialog(mActivity, R.layout.logout_3, ints, false);
        mAlertDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (!isFinishing()) {
                    mAlertDialog.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                // open_id comes from the launching intent and may be empty when only nickname was
                // passed. That value is sent unchanged.
                HttpHelper.loginOutWx(open_id, new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Same local wipe as the phone path: login info, stored phone, WeChat
                        // name/head and every database row.
                        if (resultBean != null && resultBean.isIssucc()) {
                            Utils.setLoginInfo("", "", "");
                            SpUtils.getInstance().putString("constants_user_tel", "");
                            SpUtils.getInstance().putString("wxName", "");
                            SpUtils.getInstance().putString("wxHead", "");
                            SQLdaoManager.deleteAllData();
                            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {

                                @Override
                                public void onSuccess(Response response, ResultBean bean) {
                                    // As in logout3, update is chained inside register's success
                                    // so the two server calls stay in order.
                                    if (bean != null && bean.isIssucc()) {
                                        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {

                                            @Override
                                            public void onSuccess(Response response, UpdateBean beanUpload) {
                                                if (beanUpload != null && beanUpload.getIssucc()) {
                                                    refreshView();
                                                    if (!isFinishing()) {
                                                        mAlertDialog.dismiss();
                                                    }
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                } else {
                                                    onLogoutRefused(null);
                                                }
                                            }

                                            @Override
                                            public void onError(Response response, int errorCode, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onRequestBefore() {
                                            }
                                        });
                                    } else {
                                        onLogoutRefused(bean == null ? null : bean.getMsg());
                                    }
                                }

                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            });
                        } else {
                            // The server's refusal message is shown when present; a null bean
                            // falls back to the default text.
                            onLogoutRefused(resultBean == null ? null : resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }
        });
        if (!isFinishing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Builds the clickable hint line "《隐私政策》和《用户协议》". Each title opens Privacy1Activity with the
     * matching document path from AgreementDialog and a title extra. Underlines are turned off in
     * updateDrawState, so color alone marks the links.
     */
    private void initText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string1 = "《隐私政策》";
        String string2 = "《用户协议》";
        String string = string1 + "和" + string2;
        builder.append(string);
        ClickableSpan clickString1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SettingActivity.this, Privacy1Activity.class);
                intent.putExtra("path", AgreementDialog.getPrivacy(SettingActivity.this));
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickString2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SettingActivity.this, Privacy1Activity.class);
                intent.putExtra("path", AgreementDialog.getUserAgreement(SettingActivity.this));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Each title is 6 characters and the joining character is 1, so the first link covers 0 to
        // 6 and the second covers 7 to 13. The joining character at index 6 is left plain.
        builder.setSpan(clickString1, 0, string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickString2, string1.length() + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(builder);
        //设置超链接文字的颜色
        ForegroundColorSpan letterColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        ForegroundColorSpan contentColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        // The color spans use the same ranges as the click spans. The text is set again afterwards
        // so the TextView gets the builder with the colors added.
        builder.setSpan(letterColorSpan, 0, string1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(contentColorSpan, string1.length() + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and
        // neither link would respond.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());//required
        mHintText.setText(builder);
        //去点击文字后的灰色背景
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Asks the server for a newer version only when a network is available; otherwise it shows a
     * toast and sends nothing. The progress dialog is created in onRequestBefore and closed in
     * each of the other three callbacks.
     */
    private void checkUpdate() {
        if (Utils.isNetworkAvailable(mContext)) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
                @Override
                public void onRequestBefore() {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("检查中...");
                    progressDialog.show();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    progressDialog.dismiss();
                    showToastShort("请求失败");
                }

                @Override
                public void onSuccess(Response response, GetNewBean getNewBean) {
                    progressDialog.dismiss();
                    // A reply that is not HTTP-successful closes the progress dialog and shows
                    // nothing else. Otherwise a bean with hasnew set opens DownloadApkDialog with
                    // the bean and the provider authority string, and any other result reports the
                    // app as up to date.
                    if (response.isSuccessful()) {
                        if (getNewBean != null && getNewBean.isHasnew()) {
                            new DownloadApkDialog(SettingActivity.this, getNewBean, "com.xindihe.zgjt2.provider").show();
                        } else {
                            showToastShort("已是最新版本");
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    progressDialog.dismiss();
                    // The error code is added to the toast, so a 500 shows as "请求失败500".
                    showToastShort("请求失败" + errorCode);
                }
            });
        } else {
            showToastShort("网络连接失败！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login completed in NewCodeLoginActivity when the
        // user comes back.
        refreshView();
    }

    /**
     * Rebuilds the account row from stored state. No user id shows "未登录" and hides sign-out and
     * cancel. A signed-in user with no stored phone shows "匿名". Otherwise the phone is shown,
     * masked when long enough, and both rows are shown.
     */
    public void refreshView() {
        String tel = SpUtils.getInstance().getString("constants_user_tel","");
        if ("".equals(Utils.getUserId())) {
            mUserNameText.setText("未登录");
            mClOutlogin.setVisibility(View.GONE);
            mExitLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(tel)) {
                mUserNameText.setText("匿名");
            } else {
                // Numbers of 11 or more characters keep the first 3 and everything from index 7
                // on, so "12345678901" becomes "123****8901". Shorter values are shown unmasked.
                if (tel.length() >= 11) {
                    mUserNameText.setText(tel.substring(0, 3) + "****" + tel.substring(7));
                } else {
                    mUserNameText.setText(tel);
                }
            }
            mClOutlogin.setVisibility(View.VISIBLE);
            mExitLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Countdown for the code button on the current phone verification dialog. It is replaced on
     * each code request, and onDestroy and onCodeFailed reset it through onFinish.
     */
    private TimeCount mTimeCount;
    /**
     * Key returned by a successful code send. logout2 requires it and passes it to logout3 along
     * with the typed code.
     */
    String mKey;

    /**
     * A cancellation step the server refused: closes the progress dialog and shows why.
     */
    private void onLogoutRefused(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // A null or empty msg falls back to "请求失败", so the user always sees some failure text.
        showToastShort(CommonUtils.isEmpty(msg) ? "请求失败" : msg);
    }

    /**
     * The code was not sent: the countdown stops, so the code can be asked for again.
     */
    private void onCodeFailed(String msg) {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            // Calling onFinish directly puts back the "获取验证码" label and re-enables the button,
            // because cancel alone leaves the last tick's text.
            mTimeCount.onFinish();
        }
        ToastUtils.showShortToast(msg);
    }


    /**
     * Drives the code button label on the dialog given at construction. Each code request
     * starts a new one on its own dialog.
     */
    class TimeCount extends CountDownTimer {
        /**
         * The dialog whose tv_code this timer updates. It is fixed at construction, so a timer
         * keeps writing to that dialog even after a newer one replaces it.
         */
        private LogoutDialog logoutDialog;

        public TimeCount(LogoutDialog dialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.logoutDialog = dialog;
        }

        @Override
        public void onFinish() {
            // Puts back the request label and enables the button. It runs at normal expiry and
            // also when called directly from onDestroy or onCodeFailed.
            logoutDialog.setText(R.id.tv_code, "获取验证码");
            logoutDialog.setEnabled(R.id.tv_code, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 58600 ms left shows "58s".
            logoutDialog.setText(R.id.tv_code, millisUntilFinished / 1000 + "s");
        }
    }
}
