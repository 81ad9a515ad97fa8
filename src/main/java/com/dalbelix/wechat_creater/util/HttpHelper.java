/*
 * Builds full server addresses by joining HttpUtils' base URL with an api name, and posts the two
 * account-cancellation requests. Each request copies the SDK's common parameter map and adds its
 * own fields to the copy.
 */
package com.dalbelix.wechat_creater.util;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Addresses of the server's api and the account cancellation calls.
 */
public class HttpHelper {

    public static String getUrl(String api) {
        // No separator is added, so the base URL and the api name are joined exactly as given.
        return HttpUtils.getBaseUrl() + api;
    }

    /**
     * 手机号注销账号
     */
    public static void loginOut(String tel, String code, String key, BaseCallback<ResultBean> callback) {
        // Copying keeps tel, code and key out of the map that MapUtils returns.
        Map<String, String> map = new HashMap<>(MapUtils.getCurrencyMap());
        map.put("tel", tel);
        map.put("code", code);
        map.put("key", key);
        HttpUtils.getInstance().post(getUrl("user.logout"), map, callback);
    }

    /**
     * 微信注销账号
     */
    public static void loginOutWx(String openId, BaseCallback<ResultBean> callback) {
        // Same pattern as loginOut, with the WeChat open id as the only extra field.
        Map<String, String> map = new HashMap<>(MapUtils.getCurrencyMap());
        map.put("open_id", openId);
        HttpUtils.getInstance().post(getUrl("user.logout_wx"), map, callback);
    }
}
