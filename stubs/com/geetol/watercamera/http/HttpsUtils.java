// Stand-in for the maker's photo module (com.geetol.watercamera): its calls to the maker's server.
package com.geetol.watercamera.http;

import com.geetol.watercamera.models.BaseActivationBean;
import com.geetol.watercamera.models.BaseActivationDataBean;
import com.geetol.watercamera.models.CditemBean;
import com.geetol.watercamera.models.CdkeyGoods;
import com.geetol.watercamera.models.CouponItems;
import com.geetol.watercamera.models.CouponList;
import com.geetol.watercamera.models.DrpIncomeList;
import com.geetol.watercamera.models.DrpPayList;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpsUtils {

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>(MapUtils.getCurrencyMap());
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static <T> void post(String api, Map<String, String> params, BaseCallback<T> callback) {
        HttpUtils.getInstance().post(HttpUtils.getBaseUrl() + api, params, callback);
    }

    public static void drpUserGetinfo(BaseCallback<BaseActivationDataBean<DrpUserGetinfo>> callback) {
        post("drp.user.getinfo", params(), callback);
    }

    public static void drpUserSave(String drp_code, BaseCallback<BaseActivationDataBean<DrpUserGetinfo>> callback) {
        post("drp.user.save", params("drp_code", drp_code), callback);
    }

    public static void drpCouponList(BaseCallback<BaseActivationDataBean<List<CouponList>>> callback) {
        post("drp.coupon.list", params(), callback);
    }

    public static void drpCouponItems(BaseCallback<BaseActivationDataBean<List<CouponItems>>> callback) {
        post("drp.coupon.items", params(), callback);
    }

    public static void drpCouponGain(int coupon_id, BaseCallback<BaseActivationBean> callback) {
        post("drp.coupon.gain", params("coupon_id", "" + coupon_id), callback);
    }

    public static void drpPayAdd(String drp_pay_pwd, int bank_type, String bank_account, String bank_name,
                                 BaseCallback<BaseActivationBean> callback) {
        post("drp.pay.add", params("drp_pay_pwd", drp_pay_pwd, "bank_type", "" + bank_type,
                "bank_account", bank_account, "bank_name", bank_name), callback);
    }

    public static void drpPayList(BaseCallback<BaseActivationDataBean<List<DrpPayList>>> callback) {
        post("drp.pay.list", params(), callback);
    }

    public static void drpIncomeList(BaseCallback<BaseActivationDataBean<List<DrpIncomeList>>> callback) {
        post("drp.income.list", params(), callback);
    }

    /** type 1: the user's codes, 2: the codes used. */
    public static void cdkeyCditem(int type, BaseCallback<BaseActivationDataBean<List<CditemBean>>> callback) {
        post("cdkey.cditem", params("type", "" + type), callback);
    }

    public static void cdkeyGoods(BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>> callback) {
        post("cdkey.goods", params(), callback);
    }

    public static void cdkeyUse(String cdkey, BaseCallback<BaseActivationBean> callback) {
        post("cdkey.use", params("cdkey", cdkey), callback);
    }
}
