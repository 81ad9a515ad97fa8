/*
 * Runs an account screen. On each resume it first sets the code-related cards from locally saved
 * data. It then sends two independent requests, one for user integral info and one for an app
 * update record, and their callbacks end in refreshView, which fills the VIP line, user name and
 * avatar. initData separately fetches distributor info, saves it and reapplies card visibility;
 * when the server answers with code 0x2001 it registers the user through doUserSave and fetches
 * again. The dataBean field carries the integral result to the header and to the extras passed to
 * the settings screen.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.geetol.watercamera.easyphotos.utils.string.StringUtils;
import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.UserIntegralInfo;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.other.ACAtivationActivity;
import com.dalbelix.wechat_creater.ui.activity.other.ActivationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.EnterInvitationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.MyActivationCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.Privacy1Activity;
import com.dalbelix.wechat_creater.ui.activity.other.PromotionCodeActivity;
import com.dalbelix.wechat_creater.ui.activity.other.VipActivity;
import com.dalbelix.wechat_creater.ui.activity.other.WeChatCustomerActivity;
import com.dalbelix.wechat_creater.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class User1Activity extends BaseActivity {
    @BindView(R.id.cl_outlogin)
    ConstraintLayout clOutlogin;
    @BindView(R.id.tv_promotion_code)
    CardView mTvPromotionCode;
    @BindView(R.id.tv_activation_code)
    CardView mActivationCode;
    @BindView(R.id.tv_buy_activation_code)
    CardView mTvBuyActivationCode;
    @BindView(R.id.cl_enter_invitation_code)
    CardView mClEnterInvitationCode;
    @BindView(R.id.tv_my_activation_code)
    ConstraintLayout mTvMyActivationCode;
    @BindView(R.id.cl_WeChat_customer)
    ConstraintLayout mClWeChatCustomer;
    @BindView(R.id.tv_hint)
    TextView mHintText;
    @BindView(R.id.tv_clvip_vipstate)
    TextView tvClvipVipstate;
    @BindView(R.id.tv_userloginstate)
    TextView mUserNameText;
    @BindView(R.id.iv_userhead)
    RoundedImageView iv_userhead;
    /**
     * Last successful integral-info result; stays null until getUpdateInfo gets a successful
     * response with data, and refreshView and the settings click branch on that null.
     */
    private UserIntegralInfo dataBean;

    @Override
    protected void initView() {
        setTitle("个人中心");
        // Runs once per view setup; the spans it builds stay on mHintText, and showView only
        // toggles that view's visibility later.
        initText();
    }

    public void getUpdateInfo() {
        // The common parameters are copied into a new HashMap so the two keys added below do not
        // go into the map MapUtils returns.
        Map<String, String> map = new HashMap<>(MapUtils.getCurrencyMap());
        map.put("wx_nickname",   SpUtils.getInstance().getString("wxName"));
        map.put("wx_headimg", SpUtils.getInstance().getString("wxHead"));
        HttpUtils.getInstance().post(HttpHelper.getUrl("integral.data.get_info"), map, new BaseCallback<DataResultBean<UserIntegralInfo>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure still redraws, so the header falls back to local state (stored phone,
                // saved VIP data) instead of staying blank.
                refreshView();
            }

            @Override
            public void onSuccess(Response response, DataResultBean<UserIntegralInfo> bean) {
                // dataBean is replaced only on success with non-null data; any other answer keeps
                // the previous value for refreshView.
                if (bean.getIssucc() && bean.getData() != null) {
                    dataBean = bean.getData();
                } else {
                    // Code 0x1002 blanks the stored user_id and user_key and shows the server
                    // message; the refreshView below then draws the header from that cleared
                    // state.
                    if (bean.getCode().equals("0x1002")) {
                        SpUtils.getInstance().putString("user_id", "");
                        SpUtils.getInstance().putString("user_key", "");
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
                refreshView();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshView();
            }
        });
        // Sent right after the first request without waiting for it, so either callback may finish
        // first and each one calls refreshView on its own.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean != null && updateBean.getIssucc()) {
                    DataSaveUtils.getInstance().saveAppData(updateBean);
                }
                refreshView();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshView();
            }
        });
    }

    /**
     * Every bound id goes to this one handler, and each has its case below.
     */
    @OnClick({R.id.tv_activation_code, R.id.cl_WeChat_customer, R.id.cl_enter_invitation_code, R.id.cl_outlogin, R.id.tv_promotion_code, R.id.tv_buy_activation_code, R.id.tv_setting, R.id.cl_vip, R.id.cl_login_info, R.id.tv_my_activation_code})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cl_WeChat_customer:
                startActivity(new Intent(this, WeChatCustomerActivity.class));
                return;
            case R.id.cl_enter_invitation_code:
                startActivity(new Intent(this, EnterInvitationCodeActivity.class));
                return;

            case R.id.cl_outlogin:
                exitLogin();
                return;
            case R.id.cl_login_info:
                // Opens login only while the user id is empty; a tap while logged in does nothing.
                if ("".equals(Utils.getUserId())) {
                    startActivity(new Intent(this, NewCodeLoginActivity.class));
                }

                return;
            case R.id.cl_vip:
                startActivity(new Intent(this, VipActivity.class));
                return;
            case R.id.tv_setting:
                // Before the first successful integral fetch the settings screen opens without the
                // open_id and nickname extras.
                if (dataBean == null) {
                    startActivity(new Intent(this, SettingActivity.class));
                } else {
                    startActivity(new Intent(this, SettingActivity.class)
                    .putExtra("open_id",dataBean.getWx_openid())
                    .putExtra("nickname",dataBean.getWx_nickname())
                    );
                }
                return;
            case R.id.tv_activation_code:
                startActivity(new Intent(this, ACAtivationActivity.class));
                return;
            case R.id.tv_buy_activation_code: //购买激活码
                startActivity(new Intent(this, ActivationCodeActivity.class));
                return;
            case R.id.tv_promotion_code: //邀请码
                startActivity(new Intent(this, PromotionCodeActivity.class));
                return;
            case R.id.tv_my_activation_code: //我的激活码
                startActivity(new Intent(this, MyActivationCodeActivity.class));
                return;
        }
    }

    private void exitLogin() {
        // Ids in the dialog layout that CenterDialog listens to; only tv_finish and tv_continue
        // have branches, so a tap on tv_title does nothing.
        int[] ids = new int[]{R.id.tv_title, R.id.tv_finish, R.id.tv_continue};
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_exit, ids, false);
        dialog.setOnCenterClickListener((dia, view) -> {
            if (view.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                // Confirm blanks the login info and the stored phone, redraws the header, then
                // closes the dialog. dataBean is not reset here.
                Utils.setLoginInfo("", "", "");
                SpUtils.getInstance().putString("constants_user_tel", "");
                refreshView();
                dialog.dismiss();
            }
        });
        dialog.show();
        // The three labels are set after show() and replace whatever text the layout held.
        dialog.setText(R.id.tv_finish, "否");
        dialog.setText(R.id.tv_continue, "确定");
        dialog.setText(R.id.tv_title, "是否注销账号？");
    }

    @Override
    protected void initData() {
        // The distributor fetch starts here, while onResume starts the integral and update
        // requests again on every return to the screen.
        getPromotionCodeInfo();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Card visibility is set from the saved distributor data first, so it is right before any
        // network answer; getUpdateInfo then refreshes the header.
        showView(AppDataSave.getInstance().getData());
        getUpdateInfo();
        // The customer entry is hidden on every resume, whatever else the state is.
        mClWeChatCustomer.setVisibility(View.GONE);
        initStatuBar(R.color.titlebackground3);
    }

    private void showView(DrpUserGetinfo drpUserGetinfo){
        // The result picks which pair of switch codes governs the cards: S0541140/S0541139 when
        // the channel value contains the fixed marker, S0541142/S0541141 otherwise.
        boolean hw = StringUtils.containsStrin(CommonUtils.getChannelValue(this, "UMENG_CHANNEL"), "HuaWei");
        boolean outOffTime = AppDataModel.getInstance().IsVipOutOffTime();
        if(hw){
            // With the switch on, exactly one card of the pair shows: outOffTime true gives buy
            // card GONE and activation card VISIBLE; false gives the reverse. With the switch off
            // both are GONE.
            if(CommonUtils.isOpenSwtByCode("S0541140")){
                mTvBuyActivationCode.setVisibility(outOffTime?View.GONE:View.VISIBLE);//vip过期时隐藏
                mActivationCode.setVisibility(outOffTime?View.VISIBLE:View.GONE);//vip过期时显示
            }else{
                mTvBuyActivationCode.setVisibility(View.GONE);//关闭隐藏
                mActivationCode.setVisibility(View.GONE);//关闭隐藏
            }

            if(CommonUtils.isOpenSwtByCode("S0541139")){
                mTvPromotionCode.setVisibility(outOffTime?View.GONE:View.VISIBLE);//vip过期时隐藏
                mClEnterInvitationCode.setVisibility(outOffTime?View.VISIBLE:View.GONE);//vip过期时显示
            }else{
                mTvPromotionCode.setVisibility(View.GONE);
                mClEnterInvitationCode.setVisibility(View.GONE);
            }
            //提示文字
            if(CommonUtils.isOpenSwtByCode("S0541140")&&CommonUtils.isOpenSwtByCode("S0541139")){
                mHintText.setVisibility(View.VISIBLE);
            }else {
                mHintText.setVisibility(View.GONE);
            }

        }else{ //非华为机型
            Log.i("IsVipOutOffTi1me",""+outOffTime);
            if(CommonUtils.isOpenSwtByCode("S0541142")){
                mTvBuyActivationCode.setVisibility(outOffTime?View.GONE:View.VISIBLE);//vip过期时隐藏
                mActivationCode.setVisibility(outOffTime?View.VISIBLE:View.GONE);//vip过期时显示
            }else{
                mTvBuyActivationCode.setVisibility(View.GONE);//关闭隐藏
                mActivationCode.setVisibility(View.GONE);//关闭隐藏
            }

            if(CommonUtils.isOpenSwtByCode("S0541141")){
                mTvPromotionCode.setVisibility(outOffTime?View.GONE:View.VISIBLE);//vip过期时隐藏
                mClEnterInvitationCode.setVisibility(outOffTime?View.VISIBLE:View.GONE);//vip过期时显示
            }else{
                mTvPromotionCode.setVisibility(View.GONE);
                mClEnterInvitationCode.setVisibility(View.GONE);
            }
            //提示文字
            if(CommonUtils.isOpenSwtByCode("S0541142")&&CommonUtils.isOpenSwtByCode("S0541141")){
                mHintText.setVisibility(View.VISIBLE);
            }else {
                mHintText.setVisibility(View.GONE);
            }
        }
    }
    /**
     * On success with data the info is saved to AppDataSave before showView, so the next onResume
     * starts from it. A failed or errored request changes nothing on screen.
     */
    private void getPromotionCodeInfo(){
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> drpUserGetinfoBaseActivationDataBean) {
                if (drpUserGetinfoBaseActivationDataBean != null && drpUserGetinfoBaseActivationDataBean.isIssucc()) {
                    if(drpUserGetinfoBaseActivationDataBean.getData() !=null){
                        AppDataSave.getInstance().saveDrpUserGetinfo(drpUserGetinfoBaseActivationDataBean.getData());
                        showView(drpUserGetinfoBaseActivationDataBean.getData());
                    }

                } else {
                    // A null response gives a null code, which TextUtils.isEmpty catches before
                    // equals is called.
                    String code = drpUserGetinfoBaseActivationDataBean != null ? drpUserGetinfoBaseActivationDataBean.getCode() : null;
                    // Code 0x2001 leads to a save with an empty code, whose success starts this
                    // fetch again. The two can keep taking turns until the fetch returns something
                    // else or the save fails.
                    if(!TextUtils.isEmpty(code) && code.equals("0x2001")){
                        doUserSave("");
                    }else if (drpUserGetinfoBaseActivationDataBean != null && !CommonUtils.isEmpty(drpUserGetinfoBaseActivationDataBean.getMsg())) {
                        ToastUtils.showShortToast(drpUserGetinfoBaseActivationDataBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Called here only with "", from the 0x2001 branch; a failure or error ends the exchange
     * without a message.
     */
    private void doUserSave(String code) {
        HttpsUtils.drpUserSave(code,new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> drpUserGetinfoBaseActivationDataBean) {
                if (drpUserGetinfoBaseActivationDataBean != null && drpUserGetinfoBaseActivationDataBean.isIssucc()) {
                    getPromotionCodeInfo();
                } else if (drpUserGetinfoBaseActivationDataBean != null && !CommonUtils.isEmpty(drpUserGetinfoBaseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(drpUserGetinfoBaseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    private void initText() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        // 19 characters: indices 0 to 8 hold the first bracketed title, index 9 the joining
        // character, and 10 to 18 the second title.
        style.append("《如何使用激活码》和《如何使用邀请码》" );
        ClickableSpan clickablespan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击字体跳转页面
                Intent intent = new Intent(User1Activity.this, Privacy1Activity.class);
                intent.putExtra("path", "http://help.example/h5/help/detail-54-443.html");
                intent.putExtra("type", "如何使用激活码");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击字体跳转页面
                Intent intent = new Intent(User1Activity.this, Privacy1Activity.class);
                intent.putExtra("path", "http://help.example/h5/help/detail-54-444.html");
                intent.putExtra("type", "如何使用邀请码");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };

        // End indices are exclusive, so 0..9 covers the first title and 10..19 the second, and the
        // joining character at 9 belongs to neither link.
        style.setSpan(clickablespan, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText.setText(style);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#31A4FD"));
        // Both title ranges get the same colour; the spans are separate objects because one span
        // object can cover only one range.
        style.setSpan(colorSpan, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan2, 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // neither help page would open.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the text again from the builder as it is now, with the colour spans added and the
        // movement method in place.
        mHintText.setText(style);
        // A fully transparent highlight means a tap on a link leaves no tinted background.
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }
    public void refreshView() {

        // vip is read fresh on every redraw, so data saved by the update callback shows on the
        // next refresh.
        vip = AppDataModel.getInstance().getVip();
        if (vip != null && !vip.isIsout()) {
            // Only the part before the first space is shown, e.g. a time "A B" shows "A"; a time
            // with no space is shown whole.
            String[] split = vip.getTime().split(" ");
            tvClvipVipstate.setText( split[0]);
        } else {
            tvClvipVipstate.setText( "未开通");
        }

        // An empty user id means not logged in, whatever dataBean holds; the default avatar
        // resource is loaded instead.
        if ("".equals(Utils.getUserId())) {
            mUserNameText.setText("未登录");
            Glide.with(BaseApplication.getInstance()).load(R.mipmap.toxiangh).into(iv_userhead);
        } else {
            if (dataBean != null) {
                // An empty nickname falls back to the phone from the integral response.
                if (!TextUtils.isEmpty(dataBean.getNickname())) {
                    mUserNameText.setText(dataBean.getNickname());
                } else {
                    mUserNameText.setText(dataBean.getTel());
                }
                // The remote head image is used only when both the head URL and the openid are
                // non-empty; otherwise the default avatar is loaded.
                if (!TextUtils.isEmpty(dataBean.getWx_headimg()) && !TextUtils.isEmpty(dataBean.getWx_openid())) {
                    Glide.with(BaseApplication.getInstance()).load(dataBean.getWx_headimg())
                            .into(iv_userhead);
                } else {
                    Glide.with(BaseApplication.getInstance()).load(R.mipmap.toxiangh)
                            .into(iv_userhead);
                }
            }else{
                // With no integral data yet, the name comes from the phone saved under
                // constants_user_tel.
                String tel = SpUtils.getInstance().getString("constants_user_tel", "");
                if ("".equals(Utils.getUserId())) {
                    mUserNameText.setText("未登录");
                } else {
                    //手机号中间四位以*号显示
                    if (TextUtils.isEmpty(tel)) {
                        mUserNameText.setText("匿名");
                    } else if(tel.length()>=11) {
                        mUserNameText.setText(tel.substring(0, 3) + "****" + tel.substring(7));
                    }else{
                        mUserNameText.setText(tel);
                    }
                }
            }
        }
    }
}
