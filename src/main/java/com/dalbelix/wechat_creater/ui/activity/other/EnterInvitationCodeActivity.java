/*
 * Lets the user submit an invitation code and then claims the coupons the server offers. A submit
 * click calls doUserSave, which on success calls getPromotionCodeInfo. That method stores the
 * returned info in AppDataSave and, when the flag carried over from doUserSave is true, calls
 * getCouponItems, which sends one doDrpCouponGain request per listed coupon. Each successful claim
 * shows a toast and locks the input through activatedView; the claim for the last listed coupon
 * also opens a dialog with the count. The shared ProgressDialog is used only around doUserSave,
 * and it and any coupon dialog are dismissed in onDestroy.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationBean;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CouponItems;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class EnterInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.img_title_left)
    ImageView mImgTitleLeft;
    @BindView(R.id.et_promotion_code)
    EditText mEtPromotionCode;
    @BindView(R.id.ptv_submit_promotion_code)
    TextView mPtvSubmitPromotionCode;
    @BindView(R.id.lin_promotion_code)
    LinearLayout mLinPromotionCode;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    /**
     * Built on the first showCouponDiaLog call and reused for later ones.
     */
    private CenterDialog couponDiaLog;
    /**
     * Created in initView before any click can reach doUserSave, which is the only method that
     * shows and dismisses it.
     */
    private ProgressDialog dialog;

    @Override
    protected void initView() {
        setTitle("输入邀请码");

        initStatuBar(R.color.titlebackground4);

        dialog = new ProgressDialog(mContext);
        dialog.setMessage("检查中...");

        mPtvSubmitPromotionCode.setOnClickListener((view)->{
            String promotionCode = mEtPromotionCode.getText().toString();
            // Whitespace-only input is treated like empty input: "  " trims to "" and shows the
            // toast instead of sending a request.
            if (!TextUtils.isEmpty(promotionCode) && !promotionCode.trim().equals("")) {
                doUserSave(promotionCode, true);
            }else {
                ToastUtils.showShortToast("请输入邀请码");
            }
        });

        // A stored record with a pid other than 0 locks the input right away through
        // activatedView; a null record or pid 0 leaves the field editable.
        if (AppDataSave.getInstance().getData() != null && AppDataSave.getInstance().getData().getPid() != 0){
            activatedView();
        }

        mImgTitleLeft.setOnClickListener((view)->{
            onBackPressed();
        });

    }

    /**
     * 设置上级渠道
     */
    private void doUserSave(String drpCode, boolean isShowCoupon){
        // isShowCoupon plays no part in this request; it is only passed on to getPromotionCodeInfo
        // to decide whether coupons are fetched. The progress dialog covers this request alone, so
        // the later calls in the chain run with no dialog.
        HttpsUtils.drpUserSave(drpCode, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {

            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> baseActivationDataBean) {
                dialog.dismiss();

                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    getPromotionCodeInfo(isShowCoupon);
                } else if (baseActivationDataBean != null && !CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Failures and errors are silently ignored here. Info is stored only when the response
     * succeeds with non-null data, and null data means no coupon fetch even when isShowCoupon is
     * true.
     */
    private void getPromotionCodeInfo(boolean isShowCoupon){
        HttpsUtils.drpUserGetinfo(new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> baseActivationDataBean) {
                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    if (baseActivationDataBean.getData() != null) {
                        DrpUserGetinfo data = baseActivationDataBean.getData();
                        AppDataSave.getInstance().saveDrpUserGetinfo(data);

                        if (isShowCoupon) {
                            getCouponItems();
                        }
                    }
                } else {
                    // On code "0x2001", the user is saved again with an empty code and
                    // isShowCoupon false. That save re-runs this info call but claims no coupons.
                    String code = baseActivationDataBean != null ? baseActivationDataBean.getCode() : null;
                    if (!TextUtils.isEmpty(code) && code.equals("0x2001")) {
                        doUserSave("", false);
                    } else if (baseActivationDataBean != null && !CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                        ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 获取优惠券
     */
    private void getCouponItems(){
        HttpsUtils.drpCouponItems(new BaseCallback<BaseActivationDataBean<List<CouponItems>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponItems>> baseActivationDataBean) {
                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    List<CouponItems> data = baseActivationDataBean.getData();
                    if (data != null ){
                        // index counts from 1, so index == data.size() is true only for the final
                        // item: with 3 items the calls get false, false, true. The dialog
                        // therefore depends on the last item's claim succeeding and reports
                        // data.size(), the number listed, whatever the other claims returned. An
                        // empty list sends no claims and leaves the input unlocked.
                        int index = 0;
                        for (CouponItems item : data){
                            index++;
                            doDrpCouponGain(item.getId(), index == data.size(), data.size());
                        }
                    }
                } else if (baseActivationDataBean != null && !CommonUtils.isEmpty(baseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 领取优惠券
     */
    private void doDrpCouponGain(int id, boolean isShowDialog, int size){
        HttpsUtils.drpCouponGain(id, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationBean baseActivationBean) {
                if (baseActivationBean != null && baseActivationBean.isIssucc()) {
                    ToastUtils.showShortToast("激活成功");
                    activatedView();
                    if (isShowDialog){
                        showCouponDiaLog(size);
                    }
                } else if (baseActivationBean != null && !CommonUtils.isEmpty(baseActivationBean.getMsg())) {
                    ToastUtils.showShortToast(baseActivationBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * setOnClickListener in initView also makes the button clickable, so setClickable(false) must
     * come after it to keep the button from responding; the stored-data check in initView runs
     * after the listener is set for this reason.
     */
    private void activatedView(){
        mEtPromotionCode.setFocusable(false);
        mPtvSubmitPromotionCode.setClickable(false);
        mTvDescription.setText("您已激活");
    }

    /**
     * When the dialog already exists it is shown again without setText, so the count text stays
     * whatever the first showing set.
     */
    private void showCouponDiaLog(int size){
        if (couponDiaLog != null){
            couponDiaLog.show();
            return;
        }

        couponDiaLog = new CenterDialog(mContext, R.layout.dialog_coupon_layout, new int[]{R.id.dialog_bt_dis});
        couponDiaLog.setOnCenterClickListener((dialog, v) -> {
            switch (v.getId()) {
                case R.id.dialog_bt_dis:
                    couponDiaLog.dismiss();
                    break;
            }
        });
        couponDiaLog.show();
        couponDiaLog.setText(R.id.tv_coupon_count, size +"张优惠券");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_enter_invitation_code;
    }

    /**
     * Both dialogs are dismissed before super.onDestroy so neither stays attached to the window of
     * the activity being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (couponDiaLog != null){
            couponDiaLog.dismiss();
        }

        if (dialog != null){
            dialog.dismiss();
        }

        super.onDestroy();
    }
}
