/*
 * Stores promotion data, coupons, and used and unused activation codes as Gson JSON strings under
 * fixed SpUtils keys, one key per kind. Each save replaces the earlier JSON. Reads parse it again
 * each time, and a list reads as empty when nothing was saved.
 */
package com.dalbelix.wechat_creater.model;

import com.geetol.watercamera.models.CditemBean;
import com.geetol.watercamera.models.CouponList;
import com.geetol.watercamera.models.DrpUserGetinfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The promotion data, coupons and activation codes last fetched, kept as JSON in SpUtils.
 */
public class AppDataSave {
    private static final AppDataSave INSTANCE = new AppDataSave();
    /**
     * Gson is kept for reuse, since every save and read goes through it.
     */
    private final Gson gson = new Gson();

    public static AppDataSave getInstance() {
        return INSTANCE;
    }

    private void save(String key, Object value) {
        SpUtils.getInstance().putString(key, gson.toJson(value));
    }

    private <T> T read(String key, Type type) {
        // Gson returns null for a null or empty string, which readList turns into an empty list
        // and getMoney turns into 0.
        return gson.fromJson(SpUtils.getInstance().getString(key), type);
    }

    // A list never saved reads as empty.
    private <T> List<T> readList(String key, Type type) {
        List<T> list = read(key, type);
        return list == null ? new ArrayList<>() : list;
    }

    public void saveDrpUserGetinfo(DrpUserGetinfo data) {
        save("drp_user_getinfo", data);
    }

    public DrpUserGetinfo getData() {
        return read("drp_user_getinfo", DrpUserGetinfo.class);
    }

    public double getMoney() {
        DrpUserGetinfo data = getData();
        // Returns 0 when no promotion data has been saved.
        return data == null ? 0 : data.getMoney();
    }

    public void saveCouponList(List<CouponList> list) {
        save("coupon_list", list);
    }

    public List<CouponList> getCouponList() {
        // The TypeToken keeps the element type that erasure would lose, so the list holds
        // CouponList objects rather than generic maps.
        return readList("coupon_list", new TypeToken<List<CouponList>>() {}.getType());
    }

    public void saveMyCditemBean(List<CditemBean> list) {
        save("my_cditem", list);
    }

    public List<CditemBean> getMyCditemBean() {
        return readList("my_cditem", new TypeToken<List<CditemBean>>() {}.getType());
    }

    public void saveUsedCditemBean(List<CditemBean> list) {
        save("used_cditem", list);
    }

    public List<CditemBean> getUsedCditemBean() {
        return readList("used_cditem", new TypeToken<List<CditemBean>>() {}.getType());
    }
}
