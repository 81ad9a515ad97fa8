/*
 * Lists the user's activation codes, with share and copy actions on each row. initView sets up the
 * adapter with type 1 and an empty-state layout. initData first shows the copy kept in
 * AppDataSave, then calls cdkeyCditem with 1. A successful response is saved back and replaces the
 * rows. A failure, an error, or an unsuccessful response with a message shows a toast and leaves
 * the cached rows.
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
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.ActivationAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.model.AppDataSave;
import com.dalbelix.wechat_creater.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MyActivationCodeActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter; it starts empty, so the adapter begins with a non-null
     * list.
     */
    private List<CditemBean> cditemBeans = new ArrayList<>();
    private ActivationAdapter adapter;
    @BindView(R.id.rl)
    RecyclerView mRecycler;

    @Override
    protected void initView() {
        setTitle("我的激活码");
        initStatuBar(R.color.titlebackground3);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycler.setLayoutManager(manager);

        adapter = new ActivationAdapter(cditemBeans);
        adapter.setType(1);
        // img_share shares a text holding the row's code together with the stored share URL;
        // img_copy copies the code to the clipboard; clicks on any other child view do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_share) {
                String url ="";
                // With no stored share URL the share call gets an empty string rather than null.
                if (DataSaveUtils.getInstance().getShareUrl() != null){
                    url = DataSaveUtils.getInstance().getShareUrl();
                }

                GTShareUtils.shareText(MyActivationCodeActivity.this, url,"  填写激活码：" + MyActivationCodeActivity.this.adapter.getItem(position).getCd() + "  即可激活会员");
            } else if (view.getId() == R.id.img_copy) {
                MyUtils.copyClipboard(MyActivationCodeActivity.this, MyActivationCodeActivity.this.adapter.getItem(position).getCd());
            }
        });
        // The adapter is bound to the RecyclerView before setEmptyView(int), which inflates the
        // empty layout into that bound view.
        adapter.bindToRecyclerView(mRecycler);
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initData() {
        adapter.replaceData(AppDataSave.getInstance().getMyCditemBean());
        cdkeyCditem();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_activation_code;
    }



    /**
     * 我的所有激活码
     */
    private void cdkeyCditem() {
        HttpsUtils.cdkeyCditem(1, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> cditemBeanBaseActivationDataBean) {
                if (cditemBeanBaseActivationDataBean != null && cditemBeanBaseActivationDataBean.isIssucc()) {
                    List<CditemBean> data = cditemBeanBaseActivationDataBean.getData();
                    //存储本地数据
                    AppDataSave.getInstance().saveMyCditemBean(cditemBeanBaseActivationDataBean.getData());
                    adapter.replaceData(data);
                } else if (cditemBeanBaseActivationDataBean != null && !CommonUtils.isEmpty(cditemBeanBaseActivationDataBean.getMsg())) {
                    ToastUtils.showShortToast(cditemBeanBaseActivationDataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("服务器连接失败");
            }
        });
    }
}
