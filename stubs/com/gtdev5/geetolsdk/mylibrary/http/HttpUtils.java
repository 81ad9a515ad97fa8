// Stand-in for the maker's SDK: its server calls, sent as HTTP POST forms to getBaseUrl() + api name.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        return System.getProperty("geetol.base.url", "http://127.0.0.1:8080/");
    }

    public void postNews(BaseCallback<GetNewBean> cb) {
        post(getBaseUrl() + "news", MapUtils.getCurrencyMap(), cb);
    }

    public void postUpdate(BaseCallback<UpdateBean> cb) {
        post(getBaseUrl() + "update", MapUtils.getCurrencyMap(), cb);
    }

    public void postRegister(BaseCallback<ResultBean> cb) {
        post(getBaseUrl() + "register", MapUtils.getCurrencyMap(), cb);
    }

    public void getVarCode(String tel, String tpl, String sign, BaseCallback<ResultBean> cb) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("tel", tel);
        map.put("tpl", tpl);
        map.put("sign", sign);
        post(getBaseUrl() + "varcode", map, cb);
    }

    public void userCodeLogin(String tel, String code, String key, BaseCallback<LoginInfoBean> cb) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("tel", tel);
        map.put("code", code);
        map.put("key", key);
        post(getBaseUrl() + "codelogin", map, storeLogin(tel, cb));
    }

    /** WeChat login: the code of WeChat's reply to SendAuth. */
    public void userWxLogin(String code, BaseCallback<LoginInfoBean> cb) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("code", code);
        post(getBaseUrl() + "wxlogin", map, storeLogin(null, cb));
    }

    /** Stores the user id and key of a successful login reply (and tel, else the reply's), then hands it on. */
    private BaseCallback<LoginInfoBean> storeLogin(String tel, BaseCallback<LoginInfoBean> cb) {
        return new BaseCallback<LoginInfoBean>() {
            @Override
            public void onRequestBefore() {
                cb.onRequestBefore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                cb.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, LoginInfoBean bean) {
                if (bean != null && bean.isIssucc() && bean.getData() != null) {
                    Utils.setLoginInfo(bean.getData().getUser_id(), bean.getData().getUser_key(), tel != null ? tel : bean.getData().getTel());
                }
                cb.onSuccess(response, bean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                cb.onError(response, code, e);
            }
        };
    }

    public <T> void post(String url, Map<String, String> params, BaseCallback<T> cb) {
        Type type = ((ParameterizedType) cb.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        Handler main = new Handler(Looper.getMainLooper());
        cb.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> cb.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    main.post(() -> cb.onError(response, response.code(), new IOException("HTTP " + response.code())));
                    return;
                }
                try {
                    T bean = gson.fromJson(response.body().string(), type);
                    main.post(() -> cb.onSuccess(response, bean));
                } catch (Exception e) {
                    main.post(() -> cb.onError(response, response.code(), e));
                }
            }
        });
    }
}
