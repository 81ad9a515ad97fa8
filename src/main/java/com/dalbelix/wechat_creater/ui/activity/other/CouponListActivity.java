/*
 * Shows the user's coupons in a vertical list and, when started with the "select" extra set to
 * true, hands the tapped coupon back to the caller. initView fills the adapter from the copy kept
 * in AppDataSave, so rows appear at once. initData then asks the server for the list. A successful
 * response goes through doExpired and then sortCouponList, is saved back to AppDataSave and
 * replaces the cached rows. A ProgressDialog covers the request and is dismissed on failure, on
 * error and on success.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CouponList;
import com.geetol.watercamera.utils.CommonUtils;
import com.geetol.watercamera.utils.TimeUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.CouponListAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CouponListAdapter adapter;
    /**
     * True only when the caller passed "select" as true; otherwise item taps return nothing and
     * the screen is view-only.
     */
    private boolean select;
    private List<CouponList> lists;

    @Override
    protected void initView() {
        select = getIntent().getBooleanExtra("select",false);
        initStatuBar(R.color.titlebackground3);
        // The title action ends the screen with RESULT_OK and no Intent, so the caller gets
        // success without a "data" extra, which is how it tells "no coupon" apart from a picked
        // one.
        setTitle("选择优惠券", "不使用", v -> {
            setResult(RESULT_OK);
            finish();
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        adapter = new CouponListAdapter(lists);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!select){
                    return;
                }

                // A coupon whose state is not 1, such as one doExpired has turned into 3, is
                // ignored and the screen stays open.
                if (CouponListActivity.this.adapter.getItem(position).getState() != 1){
                    return;
                }

                Intent intent = new Intent();
                // The caller reads the chosen CouponList item back from the "data" extra of the
                // result Intent.
                intent.putExtra("data", CouponListActivity.this.adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Cached rows are shown first; getDrpCouponList replaces them only if its response
        // succeeds with non-null data.
        adapter.replaceData(AppDataSave.getInstance().getCouponList());
    }

    @Override
    protected void initData() {
        getDrpCouponList();
    }

    private void getDrpCouponList(){
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage("检查中...");
        HttpsUtils.drpCouponList(new BaseCallback<BaseActivationDataBean<List<CouponList>>>() {

            @Override
            public void onRequestBefore() {
                dialog.show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CouponList>> baseActivationDataBean) {
                dialog.dismiss();
                // An unsuccessful response, or a null body, leaves the cached rows on screen; a
                // toast appears only when a message is present.
                if (baseActivationDataBean != null && baseActivationDataBean.isIssucc()) {
                    if (baseActivationDataBean.getData() != null){
                        List<CouponList> list = baseActivationDataBean.getData();

                        // doExpired must run before the sort: a coupon it moves from state 1 to
                        // state 3 then sorts among the state-3 coupons instead of staying with the
                        // usable ones. The list that is saved and shown is this checked and sorted
                        // one.
                        doExpired(list);
                        sortCouponList(list);
                        
                        AppDataSave.getInstance().saveCouponList(list);
                        adapter.replaceData(list);
                    }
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
     * Sorts by state ascending, so state 1 comes before 3. Within one state, a larger reduce_money
     * comes first: 20 sorts before 10, and equal amounts keep their order. Coupons with an empty
     * title come after the titled ones of their state, in their own order.
     */
    private void sortCouponList(List<CouponList> list){
        Collections.sort(list, new Comparator<CouponList>(){
            @Override
            public int compare(CouponList lhs, CouponList rhs) {

                if(lhs.getState() > rhs.getState()){
                    return 1;
                }

                if(lhs.getState() < rhs.getState()){
                    return -1;
                }

                if (TextUtils.isEmpty(lhs.getTitle())) {
                    return TextUtils.isEmpty(rhs.getTitle()) ? 0 : 1;
                } else if (TextUtils.isEmpty(rhs.getTitle())) {
                    return -1;
                } else {
                    // The arguments are swapped to get a descending order: with lhs 20 and rhs 10,
                    // Double.compare(10, 20) is -1, so the 20 coupon goes first.
                    return Double.compare(rhs.getReduce_money(), lhs.getReduce_money());
                }
            }
        });
    }

    /**
     * Works in place on the list and only touches coupons in state 1. Such a coupon becomes state
     * 3 when its valid time is earlier than TimeUtils.now(), or when that time cannot be parsed.
     * For example, a valid time one second before now gives validTime < currentTime and state 3,
     * while a time equal to now keeps state 1.
     */
    private void doExpired(List<CouponList> list){
        long currentTime = TimeUtils.now();
        for (CouponList item : list){
            if (item.getState() == 1){
                try {
                    long validTime = TimeUtils.parseTimeStamp(item.getValid());
                    if (validTime < currentTime){
                        item.setState(3);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    item.setState(3);
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coupon_list;
    }
}
