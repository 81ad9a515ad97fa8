/*
 * Lists the activation codes the user has already used. initView sets up a vertical RecyclerView
 * backed by ActivationAdapter in type 2, with an empty-state layout. initData first shows the list
 * cached in AppDataSave, then requests the list from the server with the value 2. On success that
 * reply replaces both the cache and the adapter contents. initView must run before initData,
 * because initData uses the adapter.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.geetol.watercamera.http.HttpsUtils;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CditemBean;
import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ActivationAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 *    已使用激活码
 */
public class UsedActivationCodeActivity extends BaseActivity {
    @BindView(R.id.rl)
    RecyclerView mRecycler;
    /**
     * Starting list handed to the adapter; later content changes go through adapter.replaceData.
     */
    private List<CditemBean> cditemBeans = new ArrayList<>();
    private ActivationAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_activation_code;
    }

    @Override
    protected void initView() {
        setTitle("已用激活码");
        initStatuBar(R.color.titlebackground3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        adapter = new ActivationAdapter(cditemBeans);
        // The same value 2 is passed to cdkeyCditem when fetching.
        adapter.setType(2);
        adapter.bindToRecyclerView(mRecycler);
        // Shown while the adapter holds no items, for example when nothing is cached and the fetch
        // has not yet returned.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initData() {
        // The cached list fills the screen before the network reply arrives.
        adapter.replaceData(AppDataSave.getInstance().getUsedCditemBean()) ;
        cdkeyCditem();
    }

    private void cdkeyCditem() {
        HttpsUtils.cdkeyCditem(2,new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> bean) {
                // The same list is saved and then displayed. A failed reply keeps the cached list
                // on screen and toasts the server's message if there is one.
                if (bean != null && bean.isIssucc()) {
                    List<CditemBean> data = bean.getData();
                    AppDataSave.getInstance().saveUsedCditemBean(bean.getData());
                    adapter.replaceData(data) ;
                }else {
                    if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                        ToastUtils.showShortToast(bean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }

        });
    }
}
