/*
 * Shows income records fetched from the server. initView binds an adapter over an empty list to
 * the RecyclerView and sets an empty view. initData then requests the records, and a successful
 * reply replaces the adapter's data. Each row shows the nickname, the amount prefixed with +¥, and
 * the time. onSuccess uses the adapter that initView creates, so initView must have run first.
 * Failed or rejected requests only show a toast and leave the list unchanged.
 */
package com.dalbelix.wechat_creater.ui.activity.other.caculater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.DrpIncomeList;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 收入记录
 */
public class IncomeListActivity extends BaseActivity {

    private BaseQuickAdapter<DrpIncomeList, BaseViewHolder> adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_income_list;
    }

    @Override
    protected void initView() {
        setTitle("收入记录");
        initStatuBar(R.color.titlebackground3);
        RecyclerView recyclerView = findViewById(R.id.rv_income);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the empty view is shown until data arrives.
        adapter = new BaseQuickAdapter<DrpIncomeList, BaseViewHolder>(R.layout.item_income_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DrpIncomeList item) {
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_money, "+¥" + item.getMoney());
                helper.setText(R.id.tv_time, item.getCtime());
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        // The empty view appears whenever the data list is empty, including after a reply that
        // holds no records.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initData() {
        HttpsUtils.drpIncomeList(new BaseCallback<BaseActivationDataBean<List<DrpIncomeList>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // onFailure covers a request that never got a response, while onError below covers
                // a response that came back with an error code. Each shows its own toast.
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<DrpIncomeList>> bean) {
                if (bean != null && bean.isIssucc()) {
                    // A null data list is replaced by an empty one, which clears the rows and
                    // shows the empty view.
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
