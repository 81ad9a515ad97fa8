/*
 * Membership purchase screen: it lists the stored packages in reverse order, shows the current VIP
 * state, and starts Alipay or WeChat payment for the chosen package, with or without a coupon. The
 * selected package lives in mGd and the applied coupon in couponList. The pay buttons read both.
 * Package taps, the coupon picker result and automatic best-coupon selection all update them.
 * Coupons come first from the local cache and then from a server request; that result is marked
 * for expiry, sorted and written back to the cache. isLoad is set once the user opens the coupon
 * picker, and it stops automatic selection from overwriting a manual choice. VIP status is redrawn
 * through the MessageVip event handler.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CouponList;
import com.geetol.watercamera.utils.CommonUtils;
import com.geetol.watercamera.utils.TimeUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.VIPListAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.messageevent.MessageVip;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.dalbelix.wechat_creater.model.AppDataSave;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员界面
 */
public class VipActivity extends BaseActivity {
    @BindView(R.id.mlv_list)
    RecyclerView mlvList;
    @BindView(R.id.tv_vip_time)
    TextView vipTime;
    @BindView(R.id.tv_vip_state)
    TextView vipState;
    @BindView(R.id.ll_pay)
    LinearLayout mPayLayout;
    @BindView(R.id.tv_open_wx)
    TextView mWxText;
    @BindView(R.id.tv_open)
    TextView mZfbText;
    @BindView(R.id.layout_jietu_module)
    LinearLayout mJieTuModuleLayout;//截图
    @BindView(R.id.layout_water_module)
    LinearLayout mWaterModuleLayout;//水印
    @BindView(R.id.lin_yhj)
    LinearLayout mLinYhj;
    @BindView(R.id.tv_yhj)
    TextView mTvYhj;

    private VIPListAdapter adapter;
    /**
     * Currently selected package; set to the first entry in initDatas and replaced on each list
     * tap.
     */
    private Gds mGd;
    /**
     * Packages in display order, which is the reverse of the order cached in DataSaveUtils.
     */
    private List<Gds> datas = new ArrayList<>();
    private boolean isLoad;//是否是从选择优惠券界面返回
    /**
     * Coupon applied to the next payment; null means pay without a coupon.
     */
    private CouponList couponList;//可选的优惠券
    /**
     * Last known coupon list: loaded from the cache at start and replaced by each successful
     * server fetch.
     */
    private List<CouponList> couponLists;//优惠券列表

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("开通会员");
        initStatuBar();
        // Draws the VIP state once at start by calling the event handler directly.
        UDataVip(new MessageVip(AppDataModel.getInstance().getVip()));
        // After a successful payment the membership is refreshed through updataVip; payment
        // failures are ignored here.
        PayListener = new PaysuccessListener() {
            @Override
            public void PaySuccess() {//支付成功的回调
                //更新会员信息
                updataVip();
            }

            @Override
            public void PayFail(String typeInfo) {
            }
        };
        //隐藏显示
        mJieTuModuleLayout.setVisibility(View.VISIBLE);
        mWaterModuleLayout.setVisibility(View.GONE);
    }

    /**
     * 接收会员信息更新事件，在主线程刷新会员状态显示
     *
     * @param mess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UDataVip(MessageVip mess) {
        // The VIP data is read from AppDataModel, not from the event, so the message only acts as
        // a trigger; the result goes into the inherited vip field.
        vip = AppDataModel.getInstance().getVip();
        // An active membership shows the stored time text; otherwise both labels show the
        // not-opened text.
        if (!AppDataModel.getInstance().IsVipOutOffTime()) {
            vipState.setText("会员状态：已开通");
            vipTime.setText("会员时间：" + vip.getTime());
        } else {
            vipState.setText("会员状态：未开通");
            vipTime.setText("会员时间：未开通");
        }
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        mlvList.setLayoutManager(layoutManager);

        /*条目竖直排列*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Fills datas and picks the default package before the adapter is built, so the adapter
        // receives the full list.
        initDatas();

        // A tap selects the package, updates the price text and highlight, then re-runs coupon
        // selection for the new price in its paying form. That form ends by calling pay, with or
        // without the chosen coupon. A null price counts as 0, so only coupons with a zero
        // threshold can match.
        adapter = new VIPListAdapter(mContext, datas, position -> {
            mGd = datas.get(position);
            showBottomPay(datas.get(position));
            adapter.setmCurrentPosition(position);
            getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()), true, false);
        });

        mlvList.setAdapter(adapter);
        // Highlights entry 0, matching the default mGd picked in initDatas.
        adapter.setmCurrentPosition(0);
    }

    /**
     * The Alipay label is always updated. The WeChat option is shown only when a WeChat id is
     * stored and the package's payway string contains "1"; otherwise mPayLayout is hidden.
     */
    private void showBottomPay(Gds data) {
        mZfbText.setText(getString(R.string.price_zfb, data.getName(), data.getPrice()));
        if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getWxId())) {
            if (data.getPayway().contains("1")) {
                mPayLayout.setVisibility(View.VISIBLE);

                mWxText.setText(getString(R.string.price_wx, data.getName(), data.getXwprice()));
            } else {
                mPayLayout.setVisibility(View.GONE);
            }
        } else {
            //不能用微信登录设置不能使用微信支付
            mPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when cached packages exist; otherwise datas stays empty and mGd stays null.
     */
    private void initDatas() {
        if (DataSaveUtils.getInstance().getAllGds() != null && DataSaveUtils.getInstance().getAllGds().size() > 0) {

            datas.addAll(DataSaveUtils.getInstance().getAllGds());

            /** 倒序排列 */
            Collections.reverse(datas);

            //需要显示一次底部报价信息
            mGd = datas.get(0);//默认第一个
            showBottomPay(mGd);
            mLinYhj.setVisibility(View.GONE);
            // Cached coupons give an immediate pick. The server request below then replaces the
            // list and may pick again, unless the user has opened the picker.
            couponLists = AppDataSave.getInstance().getCouponList();
            //自动选用优惠券
            getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
            getDrpCouponList(mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
            if (!"".equals(Utils.getUserId())) {//已登录
                getDrpCouponList(mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()));
            }
        }
    }

    /**
     * Both pay buttons re-check the applied coupon against the current package price, because a
     * coupon picked for one package can have a threshold above another package's price. When the
     * check fails, the paying form of getBestCoupon picks again and starts the payment itself.
     * Coupon ids are passed as strings, with an empty string for no coupon.
     */
    @OnClick({R.id.lin_yhj, R.id.tv_open_wx, R.id.tv_open})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                //支付宝
                if (couponList != null) {//有优惠券
                    //检查优惠券是否满足条件
                    if (Double.parseDouble(mGd.getPrice()) < couponList.getFill_money()) {
                        getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()), true, false);
                        ToastUtils.showShortToast("优惠券不满足条件，请重新选择优惠券");
                    } else {
                        pay(mGd.getGid(), couponList.getId() + "");
                    }
                } else {
                    pay(mGd.getGid(), "");
                }
                break;
            case R.id.tv_open_wx:
                //微信
                if (couponList != null) {//有优惠券
                    //检查优惠券是否满足条件
                    if (Double.parseDouble(mGd.getPrice()) < couponList.getFill_money()) {
                        ToastUtils.showShortToast("优惠券不满足条件,不使用优惠券");
                        getBestCoupon(couponLists, mGd.getPrice() == null ? 0 : Double.parseDouble(mGd.getPrice()), true, true);
                    } else {
                        wxPay(mGd.getGid(), couponList.getId() + "");
                    }
                } else {
                    wxPay(mGd.getGid(), "");
                }
                break;
            case R.id.lin_yhj:
                // Marks that the user is choosing manually, which blocks every later automatic
                // pick; no method here clears it.
                isLoad = true;
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("select", true);
                // Request code 151 is matched in onActivityResult.
                startActivityForResult(intent, 151);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data clears the coupon, so the next payment has none. Otherwise the
        // CouponList stored under "data" becomes the applied coupon; its threshold is checked
        // later by the pay buttons.
        if (resultCode == RESULT_OK && requestCode == 151) {//优惠券选择界面返回
            Bundle bundle;
            if (data != null) {
                bundle = data.getExtras();
                couponList = (CouponList) bundle.get("data");
            } else {
                couponList = null;
            }
            showView();
        }
    }

    /**
     * Fetches the user's coupons; price is the selected package's price at call time and is used
     * only for the automatic pick. Failures and errors are silent. An unsuccessful reply shows a
     * toast only when it carries a message.
     */
    private void getDrpCouponList(double price) {
        HttpsUtils.drpCouponList(new BaseCallback<BaseActivationDataBean<List<CouponList>>>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponList>> commbackBean) {

                if (commbackBean != null && commbackBean.isIssucc()) {
                    if (commbackBean.getData() != null) {
                        couponLists = commbackBean.getData();
                        // Expiry marking runs before sorting, so expired coupons, now in state 3,
                        // sort behind usable state-1 coupons.
                        doExpired(couponLists);
                        sortCouponList(couponLists);
                        AppDataSave.getInstance().saveCouponList(couponLists);
                        if (!isLoad)
                            getBestCoupon(commbackBean.getData(), price);//自动选取最优的可用优惠券
                    }
                } else if (commbackBean != null && !CommonUtils.isEmpty(commbackBean.getMsg())) {
                    ToastUtils.showShortToast(commbackBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Paying form of coupon selection: it picks the best coupon for price, shows it, and finishes
     * every branch by starting a payment. isZfb chooses pay over wxPay when a coupon is found.
     * isWxNoCouponPay chooses wxPay over pay when no coupon qualifies or the list is empty. An
     * empty list also hides the coupon row and clears couponList.
     */
    private void getBestCoupon(List<CouponList> couponLists, double price, boolean isZfb, boolean isWxNoCouponPay) {
        if (couponLists == null || couponLists.size() <= 0) {
            mLinYhj.setVisibility(View.GONE);
            couponList = null;
            if (isWxNoCouponPay) {
                wxPay(mGd.getGid(), "");
            } else {
                pay(mGd.getGid(), "");
            }
            return;
        }
        mLinYhj.setVisibility(View.VISIBLE);
        couponList = getOptimalCouponList(couponLists, price);
        showView();
        if (couponList != null) {
            if (isZfb) {
                pay(mGd.getGid(), couponList.getId() + "");
            } else {
                wxPay(mGd.getGid(), couponList.getId() + "");
            }
        } else {
            if (isWxNoCouponPay) {
                wxPay(mGd.getGid(), "");
            } else {
                pay(mGd.getGid(), "");
            }
        }
    }

    /**
     * Display-only form: it hides the coupon row when there are no coupons. Otherwise it computes
     * the best coupon on a background thread and applies it on the UI thread. A null result leaves
     * the current coupon in place, and any result is dropped if isLoad was set in the meantime.
     */
    private void getBestCoupon(List<CouponList> couponLists, double price) {
        if (couponLists == null || couponLists.size() <= 0) {
            mLinYhj.setVisibility(View.GONE);
            return;
        }
        mLinYhj.setVisibility(View.VISIBLE);
        new Thread(() -> {//在子线程中计算最优优惠券
            CouponList list = getOptimalCouponList(couponLists, price);
            if (list != null) {
                runOnUiThread(() -> {
                    if (!isLoad) {//如果当前不是选择优惠券界面则默认，这里用来防止在选择的时候再自动选择造成冲突
                        couponList = list;
                        showView();
                    }
                });
            }
        }).start();
    }

    /**
     * A coupon qualifies when its state is 1, its fill_money is at most price, and its valid time
     * parses to a moment after now; a coupon with an unparsable date is skipped. Among qualifying
     * coupons the largest reduce_money wins, and a tie goes to the later one because of <=.
     * Example at price 30: fill 20/reduce 5 qualifies, fill 50/reduce 20 is skipped, and a later
     * fill 0/reduce 5 ties and replaces the first. Returns null when none qualify.
     */
    private CouponList getOptimalCouponList(List<CouponList> couponLists, double price) {
        CouponList couponList = null;
        long valid;
        for (CouponList list : couponLists) {
            if (list.getState() != 1) {
                continue;
            }
            if (list.getFill_money() <= price) {
                try {
                    valid = TimeUtils.parseTimeStamp(list.getValid());
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
                if (TimeUtils.now() < valid) {
                    if (couponList == null) {
                        couponList = list;
                    } else if (couponList.getReduce_money() <= list.getReduce_money()) {
                        couponList = list;
                    }
                }
            }
        }
        return couponList;
    }

    /**
     * Renders couponList into the coupon row. A zero threshold shows only the reduction amount;
     * otherwise the text is 满, the threshold, 减, then the reduction. Null shows the no-coupon text
     * and leaves the row's visibility unchanged.
     */
    private void showView() {
        if (couponList == null) {
            mTvYhj.setText("不使用优惠卷");
        } else {
            mLinYhj.setVisibility(View.VISIBLE);
            StringBuilder string = new StringBuilder();
            if (couponList.getFill_money() == 0) {
                string.append("优惠金额").append(couponList.getReduce_money());
            } else {
                string.append("满").append(couponList.getFill_money()).append("减").append(couponList.getReduce_money());
            }
            mTvYhj.setText(string.toString());
        }
    }

    /**
     * Sorts in place: lower state first; within the same state, titled entries come before
     * untitled ones, then larger reduce_money comes first. Two untitled entries with the same
     * state compare equal, so the stable sort keeps their existing order.
     */
    private void sortCouponList(List<CouponList> couponLists) {
        //按状态升序排列，同状态下减免金额大的排在前面
        Collections.sort(couponLists, new Comparator<CouponList>() {
            @Override
            public int compare(CouponList first, CouponList last) {
                if (first.getState() > last.getState()) {
                    return 1;
                } else if (first.getState() < last.getState()) {
                    return -1;
                } else {
                    // 无标题的排在同状态的有标题之后
                    if (TextUtils.isEmpty(first.getTitle())) {
                        return TextUtils.isEmpty(last.getTitle()) ? 0 : 1;
                    }
                    if (TextUtils.isEmpty(last.getTitle())) {
                        return -1;
                    }
                    return Double.compare(last.getReduce_money(), first.getReduce_money());
                }
            }
        });
    }

    /**
     * Changes a state-1 coupon to 3 when its valid time is before now or cannot be parsed; coupons
     * in other states are untouched. now is read once, so every coupon is compared with the same
     * moment.
     */
    private void doExpired(List<CouponList> couponLists) {
        long now = TimeUtils.now();
        for (CouponList list : couponLists) {
            if (list.getState() == 1) {
                try {
                    if (TimeUtils.parseTimeStamp(list.getValid()) < now) {
                        list.setState(3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    list.setState(3);
                }
            }
        }
    }
}
