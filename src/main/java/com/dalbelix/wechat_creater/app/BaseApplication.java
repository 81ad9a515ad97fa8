/*
 * Sets up process-wide state when the app starts: a static handle to itself, the SpUtils store,
 * the database helper, and a WeChat API object registered under the saved app id.
 */
package com.dalbelix.wechat_creater.app;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public static IWXAPI mWXApi;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtils.init(this);
        // The static SQLdaoManager methods all go through the instance made here, so this call has
        // to run before any of them.
        SQLdaoManager.getInstance(this);
        String wxId = DataSaveUtils.getInstance().getWxId();
        // The WeChat API object is stored statically for other screens to use.
        mWXApi = WXAPIFactory.createWXAPI(this, wxId, true);
        mWXApi.registerApp(wxId);
    }
}
