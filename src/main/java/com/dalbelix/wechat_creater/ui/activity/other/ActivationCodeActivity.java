/*
 * Lists activation-code goods fetched in initData and lets the user pick one. A pay button then
 * starts payment for the picked item's id. The adapter's mCurrentPosition is the shared selection:
 * the item click listener writes it, and onClick reads it when paying. tv_pay_zfb goes to pay and
 * the other pay button to wxPay, both inherited from BaseActivity. A successful payment reported
 * through the inherited PayListener opens MyActivationCodeActivity.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CdkeyGoods;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ActivationListAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 购买激活码
 */
public class ActivationCodeActivity extends BaseActivity {

    private ActivationListAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_activation_code;
    }

    @Override
    protected void initView() {
        setTitle("购买激活码");
        initStatuBar(R.color.titlebackground3);
        RecyclerView recyclerView = findViewById(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; initData's reply fills it through replaceData.
        adapter = new ActivationListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the highlighted row moves; nothing is paid until a pay button is clicked.
            adapter.setmCurrentPosition(position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_pay_zfb).setOnClickListener(this::onClick);
        findViewById(R.id.tv_pay_wx).setOnClickListener(this::onClick);
        findViewById(R.id.tv_my_code).setOnClickListener(this::onClick);
        findViewById(R.id.tv_used_code).setOnClickListener(this::onClick);
        // The listener is assigned to a field inherited from BaseActivity. Only PaySuccess acts,
        // and PayFail is left empty.
        PayListener = new PaysuccessListener() {
            @Override
            public void PaySuccess() {
                startActivity(new Intent(mContext, MyActivationCodeActivity.class));
            }

            @Override
            public void PayFail(String msg) {
            }
        };
    }

    @Override
    protected void initData() {
        HttpsUtils.cdkeyGoods(new BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CdkeyGoods>> bean) {
                // A successful reply whose data is null falls through to the message branch, so
                // the adapter keeps its current items.
                if (bean != null && bean.isIssucc() && bean.getData() != null) {
                    adapter.replaceData(bean.getData());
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

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_code:
                startActivity(new Intent(this, MyActivationCodeActivity.class));
                break;
            case R.id.tv_used_code:
                startActivity(new Intent(this, UsedActivationCodeActivity.class));
                break;
            // Both pay buttons land here. An empty goods list is the only guard checked. With
            // items loaded, the item at the adapter's current position supplies the id passed to
            // pay or wxPay, each with an empty string as second argument.
            default:
                if (adapter.getData().isEmpty()) {
                    ToastUtils.showShortToast("请选择激活码");
                } else if (v.getId() == R.id.tv_pay_zfb) {
                    pay(adapter.getItem(adapter.getmCurrentPosition()).getId(), "");
                } else {
                    wxPay(adapter.getItem(adapter.getmCurrentPosition()).getId(), "");
                }
                break;
        }
    }
}
