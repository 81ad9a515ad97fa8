/*
 * Shows the home screen: a main function grid and an often-used grid, each filled from a
 * FunctionModel list given as an "&"-separated id string, with grid clicks resolved to activity
 * classes through FunctionModel. The JumpType intent extra picks between two modes. With no extra
 * (-1) the screen is the top-level one: share icon, right title button, eight entries, an update
 * check and double-back to exit. Any other value gives back-arrow navigation, four entries, and
 * back simply finishes. onResume rebuilds the often-used grid and the activation icon, and an
 * EventBus subscriber opens a login dialog.
 */
package com.dalbelix.wechat_creater.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.FunctionMainAdapter;
import com.dalbelix.wechat_creater.adapter.FunctionMainOftenUseAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.MessageEvent;
import com.dalbelix.wechat_creater.model.FunctionModel;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChangePreviewActivity;
import com.dalbelix.wechat_creater.ui.dialog.CenterDialog;
import com.dalbelix.wechat_creater.ui.dialog.TimeHMSPickDialog;
import com.dalbelix.wechat_creater.view.MyFootView;
import com.dalbelix.wechat_creater.widget.DownloadApkDialog;
import com.dalbelix.wechat_creater.widget.MaxGridView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Bound by MainActivity_ViewBinding to iv_title_left; it is given the share icon only in
     * top-level mode, and its visibility follows the share check below.
     */
    @BindView(R.id.iv_title_left)
    ImageView mLeftImage;
    @BindView(R.id.iv_activation)
    ImageView iv_activation;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always count as more than 2000 ms ago.
     */
    long exittime = 0;
    private MaxGridView gv_main_fun;
    private MaxGridView gv_main_oftenuse;

    /**
     * -1 means the activity was started without a JumpType extra; every branch on this field
     * treats any other value as nested mode.
     */
    private int mJumpType = -1;

    private PullToRefreshLayout refreshLayout;
    private FunctionModel functionModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Read first because setTitle here and initMainFunGrid in initData both branch on it.
        mJumpType = getIntent().getIntExtra("JumpType", -1);
        gv_main_fun = findViewById(R.id.gv_main_fun);
        gv_main_oftenuse = findViewById(R.id.gv_main_often);

        functionModel = FunctionModel.getInstance(mContext);

        if (mJumpType != -1) {
            setTitle(R.mipmap.back, getString(R.string.app_name), ContextCompat.getColor(this, R.color.titlebackground), v -> finish());
        } else {
            setTitle(getString(R.string.app_name), R.mipmap.shezhi, this);
            mLeftImage.setImageResource(R.mipmap.share_icon);
        }

        // The left icon is shown only when the stored share URL is non-empty and the switch code
        // is on; onClick repeats the same test before sharing.
        if (!DataSaveUtils.getInstance().getUpdate().getShare_url().equalsIgnoreCase("") && CommonUtils.isOpenSwtByCode("S0540661")) {
            mLeftImage.setVisibility(View.VISIBLE);
        } else {
            mLeftImage.setVisibility(View.GONE);
        }

        refreshLayout = findViewById(R.id.pulltoreferes);
        //禁止下拉刷新，只允许加载更多
        refreshLayout.setCanRefresh(false);
        // Load-more is enabled only so the footer view can appear; the listener below finishes it
        // at once without loading anything.
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setFooterView(new MyFootView(mContext));
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {
                // Ends the load-more gesture immediately, so the footer hides again and the grids
                // stay unchanged.
                refreshLayout.finishLoadMore();
            }

        });

        iv_activation.setOnClickListener(this);
        mLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The main grid is built once here, while the often-used grid is rebuilt on every resume.
        initMainFunGrid();
        if (mJumpType == -1) {
            // Only the top-level screen asks the server for a new version.
            checkNews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so the grid matches the current getOftenFunString() value after
        // returning from another screen.
        initOftenUseGrid();
        // The activation icon is visible only for VIP users, re-checked on every resume.
        if (!DataSaveUtils.getInstance().isVip()) {
            iv_activation.setVisibility(View.GONE);
        } else {
            iv_activation.setVisibility(View.VISIBLE);
        }
    }

    private void initOftenUseGrid() {
        if (gv_main_oftenuse != null) {
            // A fresh adapter is created each time and the click listener set again, so repeated
            // resumes never mix old and new data.
            FunctionMainOftenUseAdapter adapter = new FunctionMainOftenUseAdapter(mContext);
            gv_main_oftenuse.setAdapter(adapter);
            adapter.setDatas(functionModel.getFunctionList(functionModel.getOftenFunString()));
            adapter.notifyDataSetChanged();
            gv_main_oftenuse.setOnItemClickListener(this);
        }
    }

    private void initMainFunGrid() {
        FunctionMainAdapter adapter = new FunctionMainAdapter(mContext);
        if (mJumpType == -1) {
            // Each id is followed by "&"; top-level mode lists ids 1 to 8, nested mode only 1 to
            // 4.
            adapter.setDatas(FunctionModel.getInstance(this).getFunctionList("1&2&3&4&5&6&7&8&"));
        } else {
            adapter.setDatas(FunctionModel.getInstance(this).getFunctionList("1&2&3&4&"));
        }
        gv_main_fun.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        gv_main_fun.setOnItemClickListener(this);
    }


    @Override
    public void onBackPressed() {
        if (mJumpType == -1) {
            // Example: first press, exittime 0, the difference is far above 2000, so the toast
            // shows and exittime is set to now. A second press 800 ms later falls into the else
            // and ends the process with System.exit(0). A press 2500 ms later only shows the toast
            // again and restarts the window.
            if (System.currentTimeMillis() - exittime >= 2000) {
                exittime = System.currentTimeMillis();
                ToastUtils.showShortToast("再按一次退出");
            } else {
                System.exit(0);
            }
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Besides the three bound title and activation views, the numeric cases match only views
        // whose id equals those literal values.
        switch (v.getId()) {
            //右侧按钮 个人中心
            case R.id.iv_title_right:
                startActivity(new Intent(mActivity, User1Activity.class));
                break;
            case R.id.iv_title_left:
                if (!DataSaveUtils.getInstance().getUpdate().getShare_url().equalsIgnoreCase("") && CommonUtils.isOpenSwtByCode("S0540661")) {
                    // Shares the stored share URL as plain text with an empty title, under the
                    // same condition that makes the icon visible.
                    GTShareUtils.shareText(this, "", DataSaveUtils.getInstance().getUpdate().getShare_url());
                }
                break;
            case R.id.iv_activation:
                startActivity(new Intent(this, User1Activity.class));
                break;
            case 0:
                // The picked time string is only shown back as a short toast.
                new TimeHMSPickDialog(mContext, s -> showToastShort(s)).show();
                break;
            case 1:
                startActivity(new Intent(mActivity, WxAloneSetActivity.class));
                break;
            case 2:
                startActivity(new Intent(mActivity, PersonListActivity.class));
                break;
            case 4:
                startActivity(new Intent(mActivity, WxGroupSetActivity.class));
                break;
            case 5:
                startActivity(new Intent(mActivity, WxChangePreviewActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (id == -1) {
            intent.setClass(mContext, FunctionEditActivity.class);
            startActivity(intent);
        } else {
            if (functionModel.getIntent(id) != null) {
                intent.setClass(mContext, functionModel.getIntent(id));
                intent.putExtra("fun_id", (int) id);
                startActivity(intent);
            }
        }
    }

    /**
     * Delivered on the main thread because showLoginDialog builds and shows a dialog; event types
     * other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventmainThread(MessageEvent event) {
        if (event.getEventType() == 1) {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        // The dialog reports clicks only on the three listed view ids of dialog_login_layout.
        CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_login_layout,
                new int[]{R.id.iv_logindialog_dis, R.id.ll_logindialog_wxlogin, R.id.tv_logindialog_xieyi});
        dialog.show();
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            switch (view.getId()) {
                case R.id.iv_logindialog_dis:
                    // Only the close icon dismisses the dialog. The login row sets the static
                    // BaseActivity.int_login to 1 and leaves the dialog open, and the agreement
                    // text has no action.
                    centerDialog.dismiss();
                    break;
                case R.id.ll_logindialog_wxlogin:
                    BaseActivity.int_login = 1;
                    break;
                case R.id.tv_logindialog_xieyi:
                    break;
            }
        });
    }

    /*
    / 检查新版本
     */

    public void checkNews() {
        // Only onSuccess acts; onRequestBefore, onFailure and onError are left empty, so a failed
        // check shows nothing.
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, GetNewBean beans) {
                // The download dialog appears only when the HTTP status is successful, the body
                // parsed to a non-null bean, and isHasnew() is true.
                if (response.isSuccessful()) {
                    if (beans != null) {
                        if (beans.isHasnew()) {
                            // The third argument is a provider authority string handed to
                            // DownloadApkDialog.
                            DownloadApkDialog dialog = new DownloadApkDialog(MainActivity.this, beans, "com.xindihe.zgjt2.provider");
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
