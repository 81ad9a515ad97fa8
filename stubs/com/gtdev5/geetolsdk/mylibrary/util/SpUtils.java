// Stand-in for the maker's SDK: settings kept in the app's SharedPreferences.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    static Context context;
    private static final SpUtils INSTANCE = new SpUtils();

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences("geetol_sdk", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }
}
