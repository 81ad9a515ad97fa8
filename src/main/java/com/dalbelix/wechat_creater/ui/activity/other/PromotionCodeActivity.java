/*
 * Shows the user's referral code and balance, lets them copy or share the code, and routes taps to
 * the income, withdrawal, support and help screens. On start it paints whatever user info
 * AppDataSave already holds. It then fetches fresh info through getPromotionCodeInfo, which stores
 * the reply back in AppDataSave before redrawing. If the server answers with code "0x2001",
 * doUserSave registers the user and on success calls getPromotionCodeInfo again. When that fetch
 * carries the coupon flag, getCouponItems issues one claim per listed coupon, and a count dialog
 * opens once the claim for the final entry succeeds. The one ProgressDialog is shared by the info
 * and payout-account requests.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationBean;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CouponItems;
import com.geetol.watercamera.models.DrpBankList;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.ui.activity.other.caculater.IncomeListActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.util.MyUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 *    我的推广码
 */
public class PromotionCodeActivity extends BaseActivity {

    /**
     * Bound views; tv_my_promotion_code is also a tap target that copies its own text to the
     * clipboard.
     */
    @BindView(R.id.tv_my_promotion_code)
    TextView tv_my_promotion_code;
    @BindView(R.id.tv_available_balance)
    TextView tv_available_balance;
    @BindView(R.id.et_withdrawals)
    EditText et_withdrawals;
    @BindView(R.id.content)
    TextView content;


    /**
     * Spinner shown and dismissed by the network callbacks; it is created in initView, so it must
     * exist before getPromotionCodeInfo or doPayAdd runs.
     */
    private ProgressDialog dialog;
    private String description;
    private CenterDialog descriptionDialog;
    /**
     * Built on the first call to showCouponDiaLog and reused by every later call.
     */
    private CenterDialog couponDiaLog;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_promotion_code;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.titlebackground3);
        setTitle("我要赚钱");
        dialog = new ProgressDialog(mContext);

        dialog.setMessage("检查中...");

        // Cached data is painted first so the code and balance appear before the network reply; on
        // a first launch with nothing cached, showView returns early and the views keep the
        // layout's text.
        showView(AppDataSave.getInstance().getData());
        // The text is looked up by key; the prefix added below is two full-width spaces, used as a
        // paragraph indent.
        description = CommonUtils.penSwtByCodeToVal2("S0540663");
        // A null lookup leaves the layout's own text in place.
        if(description != null){
            content.setText("　　" + description);
        }
    }

    @Override
    protected void initData() {
        // false: a plain refresh on open does not go on to claim coupons.
        getPromotionCodeInfo(false);
    }

    /**
     * Single handler for every tap wired up by the view binding; an id added here also needs a
     * listener in the binding before it can fire.
     */
    @OnClick({R.id.but_withdrawals_record, R.id.copy_promotion,  R.id.tv_weChat_customer, R.id.tv_Instructions, R.id.tv_my_promotion_code, R.id.but_withdraw, R.id.but_income_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_income_record:
                startActivity(new Intent(PromotionCodeActivity.this, IncomeListActivity.class));
                break;
            case R.id.but_withdrawals_record:
                startActivity(new Intent(PromotionCodeActivity.this, WithdrawalsRecordActivity.class));
                break;
            case R.id.but_withdraw:
                // Withdrawal needs cached user info. The cached money is compared with the
                // server-given minimum: money 5 against min_pay 10 shows the minimum-amount toast
                // and does not open the form.
                if (AppDataSave.getInstance().getData() != null) {
                    if (AppDataSave.getInstance().getMoney() < AppDataSave.getInstance().getData().getMin_pay()) {
                        ToastUtils.showShortToast("最低提现金额" + AppDataSave.getInstance().getData().getMin_pay() + "元");
                    }else {
                        // Request code 101 is matched in onActivityResult, which redraws from the
                        // cache when the withdrawal screen returns RESULT_OK.
                        startActivityForResult(new Intent(PromotionCodeActivity.this, WithdrawalsActivity.class),101);
                    }
                }else {
                    ToastUtils.showShortToast("数据获取异常，请重新获取");
                }
                break;
            case R.id.tv_my_promotion_code:
                MyUtils.copyClipboard(this, tv_my_promotion_code.getText().toString());
                break;
            case R.id.copy_promotion:
                // Shares the stored share URL, or an empty string when none is stored, along with
                // invite text built from the code currently on screen.
                GTShareUtils.shareText(this,DataSaveUtils.getInstance().getShareUrl() ==null ? "":DataSaveUtils.getInstance().getShareUrl(),"  填写邀请码："+tv_my_promotion_code.getText().toString()+"  绑定成功后有惊喜");
                break;
            case R.id.tv_weChat_customer:
                startActivity(new Intent(PromotionCodeActivity.this, WeChatCustomerActivity.class));
                break;
            case R.id.tv_Instructions:
                // Opens the help page in Privacy1Activity, passing its address as "path" and the
                // page title as "type".
                Intent intent = new Intent(PromotionCodeActivity.this, Privacy1Activity.class);
                intent.putExtra("path", "http://docs.example/h5/help/detail-13-426.html");
                intent.putExtra("type", "邀请码操作说明");
                startActivity(intent);
                break;
            }
    }

    /**
     * Fetches the user's referral info; drp_coupon_isshow decides whether a successful fetch goes
     * on to claim coupons. A success with a null data payload changes nothing.
     */
    private void getPromotionCodeInfo(final boolean drp_coupon_isshow) {
        HttpsUtils.drpUserGetinfo( new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                dialog.dismiss();
                if (bean != null && bean.isIssucc()) {
                    if (bean.getData() != null) {
                            // The cache is written before redrawing, so the withdraw check and
                            // onActivityResult read this same data.
                            AppDataSave.getInstance().saveDrpUserGetinfo(bean.getData());
                            showView(bean.getData());
                        if(drp_coupon_isshow)
                            getCouponItems();
                    }
                }else {

                    // bean can be null on this branch, so the code is read through a guard before
                    // the comparison.
                    String code = bean != null ? bean.getCode() : null;
                    // Registers the user with an empty referral code and passes false, so the
                    // refetch after registration does not claim coupons even when this fetch was
                    // asked to.
                    if(!TextUtils.isEmpty(code) && code.equals("0x2001")){//保存用户信息
                        doUserSave("",false);
                    }else {
                        // Any other failure toasts the server's message if there is one; a null
                        // bean or an empty message shows nothing.
                        if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
                ToastUtils.showShortToast("服务器连接失败");
            }

        });
    }

    /**
     * Registers the user with the given referral code and refetches the info on success. No
     * spinner is shown, and network failures and errors are silent.
     */
    private void doUserSave(String drp_code, final boolean drp_coupon_isshow) {
        HttpsUtils.drpUserSave( drp_code, new BaseCallback<BaseActivationDataBean<DrpUserGetinfo>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<DrpUserGetinfo> bean) {
                if (bean != null && bean.isIssucc()) {
                    getPromotionCodeInfo(drp_coupon_isshow);
                }else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * Loads the claimable coupon list and issues one claim request per item in list order; a null
     * or empty list claims nothing.
     */
    private void getCouponItems() {
        HttpsUtils.drpCouponItems( new BaseCallback<BaseActivationDataBean<List<CouponItems>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponItems>> bean) {
                if (bean != null && bean.isIssucc()) {
                    List<CouponItems> items = bean.getData();
                    if (items != null && items.size() > 0) {
                        // i counts up from 1, so i == items.size() holds only for the last item:
                        // with three coupons, only the third claim carries isShowDialog.
                        int i = 0;
                        for (CouponItems couponItems : items) {
                            i ++;
                            doDrpCouponGain( couponItems.getId(), i == items.size(),items.size());
                        }
                    }
                }else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * isShowDialog is true for the final coupon of the batch, and size is the length of
     * the whole list, not the number of claims that succeeded.
     */
    private void doDrpCouponGain( int coupon_id, final boolean isShowDialog, final int size) {
        HttpsUtils.drpCouponGain( coupon_id, new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                // Only the flagged claim's own success decides whether the dialog appears; other
                // claims only toast a failure message.
                if (bean != null && bean.isIssucc()) {
                    if(isShowDialog) {
                        showCouponDiaLog( size + "");
                    }
                }else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * Adds a payout account from drpBankList's type, account and name plus the pay password. On
     * success it refetches the info without coupons, so the redrawn view reflects the change.
     */
    private void doPayAdd(DrpBankList drpBankList, String drp_pay_pwd) {
        HttpsUtils.drpPayAdd(drp_pay_pwd, drpBankList.getBank_type(), drpBankList.getBank_account(),drpBankList.getBank_name(), new BaseCallback<BaseActivationBean>() {
            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationBean bean) {
                dialog.dismiss();
                if (bean != null && bean.isIssucc()) {
                    getPromotionCodeInfo(false);
                }else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                dialog.dismiss();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and 101 must match. The redraw reads AppDataSave rather than the
        // returned Intent, so it shows whatever the cache holds at that moment.
        if(resultCode == RESULT_OK && requestCode == 101){
            showView(AppDataSave.getInstance().getData());
        }
    }

    /**
     * 显示界面
     */
    private void showView(DrpUserGetinfo data) {
        // A null argument leaves the previous text on screen.
        if (data == null) return;
        tv_my_promotion_code.setText(data.getRkey());
        // Concatenating with "" turns the money value into text whatever its numeric type.
        tv_available_balance.setText(""+data.getMoney());
    }

    private void showCouponDiaLog(String num) {
        if(couponDiaLog != null){
            couponDiaLog.show();
        }else {
            // Only dialog_bt_dis is listened to, and it just dismisses the dialog.
            int[] listenedItems = {R.id.dialog_bt_dis};
            couponDiaLog = new CenterDialog(mContext, R.layout.dialog_coupon_layout, listenedItems);
            couponDiaLog.setOnCenterClickListener((dialog, view) -> {
                switch (view.getId()) {
                    case R.id.dialog_bt_dis:
                        couponDiaLog.dismiss();
                        break;
                }
            });
            // The count text is set only when the dialog is first built; later calls reopen it
            // still showing the count from that first call.
            couponDiaLog.show();
            TextView tv_coupon_count = couponDiaLog.findViewById(R.id.tv_coupon_count);
            tv_coupon_count.setText(num + "张优惠券");
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity goes away so none is left attached to a
        // destroyed window.
        if(dialog != null){
            dialog.dismiss();
        }
        if(couponDiaLog != null)
            couponDiaLog.dismiss();
        if(descriptionDialog != null)
            descriptionDialog.dismiss();
        super.onDestroy();
    }
}
