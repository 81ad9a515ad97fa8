/*
 * Receives WeChat's replies through BaseApplication.mWXApi. For a successful login reply it
 * completes the login in two requests: userWxLogin with the reply's code, then postUpdate, whose
 * result AppDataModel saves. The screen shows nothing of its own and finishes on every path:
 * ignored replies, failures, errors, and after the update call. The order matters, since the
 * update is requested only after the server accepts the code.
 */
package com.dalbelix.wechat_creater.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalbelix.wechat_creater.app.BaseApplication;
import com.dalbelix.wechat_creater.model.AppDataModel;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat starts this screen with its reply to the login request (SendAuth, state skit_wx_login);
 * the reply's code logs in at the server, then the update is saved as after a code login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For an intent that is not a WeChat callback, handleIntent returns false and the screen
        // closes at once.
        if (!BaseApplication.mWXApi.handleIntent(getIntent(), this))
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step when the running activity receives a second reply.
        setIntent(intent);
        BaseApplication.mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth reply carrying the expected state "skit_wx_login" goes on.
        // Cancelled, denied or unrelated replies close the screen.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK
                || !"skit_wx_login".equals(((SendAuth.Resp) resp).state)) {
            finish();
            return;
        }
        // The one-time code from the reply is sent to the server, which completes the login.
        HttpUtils.getInstance().userWxLogin(((SendAuth.Resp) resp).code, new BaseCallback<LoginInfoBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                finish();
            }

            @Override
            public void onSuccess(Response response, LoginInfoBean bean) {
                // On success the screen stays open; getUpdateInfo finishes it after the second
                // request.
                if (bean != null && bean.isIssucc()) {
                    getUpdateInfo();
                    return;
                }
                // A rejected login shows the server's message if there is one, then closes the
                // screen.
                if (bean != null && !TextUtils.isEmpty(bean.getMsg()))
                    ToastUtils.showShortToast(bean.getMsg());
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                finish();
            }
        });
    }

    private void getUpdateInfo() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                finish();
            }

            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                // Only a successful update reply is saved and confirmed with a toast; in every
                // case the screen then closes.
                if (bean != null && bean.getIssucc()) {
                    AppDataModel.getInstance().saveUpdate(bean);
                    ToastUtils.showShortToast("登录成功");
                }
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                finish();
            }
        });
    }
}
