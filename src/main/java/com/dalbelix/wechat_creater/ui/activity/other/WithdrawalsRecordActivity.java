/*
 * Shows the user's withdrawal records from HttpsUtils.drpPayList in a WithdrawalsRecordAdapter,
 * with layout_empty shown whenever the list is empty. initView builds and binds the empty adapter,
 * and initData fetches the records and replaces its data. A click on a row's child view shows that
 * row's remarks as a toast.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.DrpPayList;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.WithdrawalsRecordAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 提现记录；点备注图标显示备注
 */
public class WithdrawalsRecordActivity extends BaseActivity {

    private WithdrawalsRecordAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void initView() {
        setTitle("提现记录");
        initStatuBar(R.color.titlebackground3);
        RecyclerView recyclerView = findViewById(R.id.rv_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawalsRecordAdapter(new ArrayList<>());
        // position is used as an index into the adapter's current data, so getItem returns the
        // record of the clicked row.
        adapter.setOnItemChildClickListener((a, view, position) ->
                ToastUtils.showShortToast(adapter.getItem(position).getRemarks()));
        // Binding has to come before setEmptyView(int), which inflates the empty layout into the
        // bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initData() {
        HttpsUtils.drpPayList(new BaseCallback<BaseActivationDataBean<List<DrpPayList>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<DrpPayList>> bean) {
                if (bean != null && bean.isIssucc()) {
                    // A successful reply with null data still clears the list, so the empty layout
                    // shows instead of older rows.
                    adapter.replaceData(bean.getData() == null ? new ArrayList<>() : bean.getData());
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
