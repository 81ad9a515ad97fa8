/*
 * Drives an about/settings screen: initView wires rows that open help, feedback and agreement
 * pages, copy a support contact, share a link, start login, log out and check for updates. Which
 * rows show depends on flags from AppDataModel, DataSaveUtils and a remote switch. Login state
 * lives in Utils and SpUtils. exitLogin clears that state, and onResume reads it back each time
 * the screen returns, refreshing the user label and the logout row. checkNew posts an update query
 * and ends in DownloadApkDialog or a toast.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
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
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.dalbelix.wechat_creater.feedback.activity.FeedbackListActivity;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.widget.AgreementDialog;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;

import okhttp3.Request;
import okhttp3.Response;

public class SetActivity extends BaseActivity {
    /**
     * The annotated fields below are assigned by SetActivity_ViewBinding from the layout returned
     * by getLayoutID.
     */
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.line_about)
    View mAboutLine;
    @BindView(R.id.tv_check_new)
    TextView tvCheckNew;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_hint)
    TextView mHintText;
    @BindView(R.id.tv_agreement)
    TextView mAgreement;
    @BindView(R.id.tv_update)
    TextView mUpdate;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_login)
    LinearLayout mLoginLayout;
    @BindView(R.id.tv_user_name)
    TextView mUserNameText;
    /**
     * Not bound by annotation; initView assigns it with findViewById and initData reads it.
     */
    private TextView tv_versionname;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_set;
    }

    /**
     * Login-dependent visibility is not set here but in onResume, so it stays current after
     * logging in or out elsewhere.
     */
    @Override
    protected void initView() {
        setTitle("关于");
        initStatuBar();
        initText();
        tv_versionname = findViewById(R.id.tv_versionname);
        tvAbout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, Privacy1Activity.class);
            // The help row passes URL and title under FunctionCons keys, while the agreement and
            // privacy links use literal "path" and "title" extras.
            intent.putExtra(FunctionCons.BROWSER_URL,AppDataModel.getInstance().getHelpUrl());
            intent.putExtra(FunctionCons.BROWSER_TITLE,"帮助");
            startActivity(intent);
        });

        // The tvCheckNew row opens the feedback list; the update check is bound to mUpdate
        // instead.
        tvCheckNew.setOnClickListener(view -> startActivity(new Intent(mContext, FeedbackListActivity.class)));

        mAgreement.setOnClickListener(view -> {
            Intent intent = new Intent(this, Privacy1Activity.class);
            intent.putExtra("path", AgreementDialog.getUserAgreement(this));
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        });
        mUpdate.setOnClickListener(view -> checkNew());

        // Type and number come from DataSaveUtils; the click copies only the number, not the label
        // prefix.
        String contactType = DataSaveUtils.getInstance().getContractType();
        String contactNum = DataSaveUtils.getInstance().getContractNum();
        try {
            tvContact.setText("联系客服" + contactType + ":" + contactNum);
            tvContact.setOnClickListener(view -> {
                ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setPrimaryClip(ClipData.newPlainText("content", contactNum));
                ToastUtils.showShortToast("内容已复制到剪切板");
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // The help row and its divider show when either flag is true and hide only when both are
        // false.
        if(AppDataModel.getInstance().isOldJieTuShow()){
            tvAbout.setVisibility(View.VISIBLE);
            mAboutLine.setVisibility(View.VISIBLE);
        }else if(AppDataModel.getInstance().isJieTuBtnShow()){
            tvAbout.setVisibility(View.VISIBLE);
            mAboutLine.setVisibility(View.VISIBLE);
        }else{
            tvAbout.setVisibility(View.GONE);
            mAboutLine.setVisibility(View.GONE);
        }
        // Opens the code login screen only when the stored user id equals the empty string; for a
        // logged-in user the tap does nothing.
        mLoginLayout.setOnClickListener(view -> {
            if ("".equals(Utils.getUserId())){
                startActivity(new Intent(this,NewCodeLoginActivity.class));
            }
        });

        tvExit.setOnClickListener(view -> exitLogin());

        // Shares the DataSaveUtils share URL with an empty title argument.
        tvShare.setOnClickListener(view ->
                GTShareUtils.shareText(this,"", DataSaveUtils.getInstance().getShareUrl())
        );
        // The share row shows only when the remote switch is on and the update record has a
        // non-empty share_url; that URL is not the one the click shares.
        String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
        if (CommonUtils.isOpenSwtByCode("S0540661")&&share_url!=null&&!"".equals(share_url)) {
            tvShare.setVisibility(View.VISIBLE);
        } else {
            tvShare.setVisibility(View.GONE);
        }

    }

    /**
     * tv_finish only dismisses; tv_continue clears the login info and the saved phone, name and
     * head keys, so the next onResume sees a logged-out user.
     */
    private void exitLogin() {
        int[] ids = {R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        CenterDialog exitDia = new CenterDialog(mActivity, R.layout.dialog_exit, ids, false);
        exitDia.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                exitDia.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                mUserNameText.setText("未登录");
                Utils.setLoginInfo("", "", "");
                SpUtils.getInstance().putString("constants_user_tel", "");
                SpUtils.getInstance().putString("wxName", "");
                SpUtils.getInstance().putString("wxHead", "");
                // Hidden at once because dismissing a dialog does not trigger the activity's
                // onResume.
                tvExit.setVisibility(View.GONE);

                exitDia.dismiss();
            }
        });
        exitDia.show();
        exitDia.setText(R.id.tv_finish, "否");
        exitDia.setText(R.id.tv_continue, "确定");
        exitDia.setText(R.id.tv_title, "是否注销账号？");
    }

    /**
     * An empty or null user id shows the logged-out label and hides logout. Otherwise an empty
     * saved phone shows the anonymous label, and a phone of 11 or more characters is masked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String tel = SpUtils.getInstance().getString("constants_user_tel");
        if (TextUtils.isEmpty(Utils.getUserId())){
            mUserNameText.setText("未登录");
            tvExit.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(tel)){
                mUserNameText.setText("匿名");
            }else if(tel.length()>=11){
                // Keeps the first three characters and everything from index 7, e.g. "12345678901"
                // becomes "123****8901"; a 12-character value keeps its last five.
                mUserNameText.setText(tel.substring(0,3)+ "****"+tel.substring(7));
            }else {
                mUserNameText.setText(tel);
            }
            tvExit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs initView to have assigned tv_versionname; the version is a fixed string, not read from
     * the installed package.
     */
    @Override
    protected void initData() {
        tv_versionname.setText("当前版本 " + "3.8.4");
    }

    /**
     * Builds the hint line with two tappable titles, coloured blue, without underline or tap
     * highlight.
     */
    private void initText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("《隐私政策》和《免责说明》");
        // updateDrawState skips super, so neither the underline nor the default link colour is
        // applied; the colour comes from the ForegroundColorSpans below.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetActivity.this, Privacy1Activity.class);
                intent.putExtra("path", AgreementDialog.getPrivacy(SetActivity.this));
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Same drawing rule as the first span; a tap calls justShowDisclaimer.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                justShowDisclaimer();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The 13-character text puts the two bracketed titles at indices 0–5 and 7–12, so the
        // end-exclusive ranges 0–6 and 7–13 cover them and leave the connector at index 6 plain.
        spannableString.setSpan(clickableSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(spannableString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        spannableString.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again because the TextView keeps a copy made at the first setText, which lacks the
        // colour spans added afterwards.
        mHintText.setText(spannableString);
        // 去掉点击时的背景色
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * The progress dialog appears in onRequestBefore and is dismissed in each of onFailure,
     * onSuccess and onError.
     */
    private void checkNew() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("检查中...");

        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {
                dialog.show();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("检查更新失败"+e.toString());

            }

            @Override
            public void onSuccess(Response response, GetNewBean bean) {
                dialog.dismiss();

                // A reply counts only if the HTTP call succeeded, the bean is non-null and issucc
                // is set. Only then does hasnew choose between the download dialog and the
                // up-to-date toast.
                if (response.isSuccessful() && bean != null && bean.isIssucc()) {
                    if (bean.isHasnew()) {
                        showUpdataDialog(bean);
                    } else {
                        ToastUtils.showShortToast("已是最新版本");
                    }
                } else {
                    ToastUtils.showShortToast("检查更新失败");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("检查更新失败"+e.toString());
            }
        });
    }

    /**
     * Passes the update bean and a provider authority string to DownloadApkDialog and shows it.
     */
    private void showUpdataDialog(GetNewBean getNewBean) {
        new DownloadApkDialog(this, getNewBean, "com.xindihe.zgjt2.provider").show();
    }
}
