/*
 * Keeps a fixed table of four functions and turns an "&"-separated id string into beans in the
 * order of that string. It also saves and reads the user's often-used string in the "function"
 * preferences and maps a function id to the screen class it opens. getInstance must be called with
 * a context before the preference methods are used.
 */
package com.dalbelix.wechat_creater.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.FunctionBean;
import com.dalbelix.wechat_creater.ui.activity.person.PersonListActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxAloneSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupSetActivity;
import com.dalbelix.wechat_creater.ui.activity.wxpreview.WxChangePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of functions, and the saved often-used set as an "1&4&" string of function ids.
 */
public class FunctionModel {

    /**
     * The ids are 1, 2, 4 and 5, with no 3; getIntent must list the same ids.
     */
    private static final FunctionBean[] FUNCTIONS = {
            new FunctionBean(1, R.mipmap.ic_launcher, "单聊"),
            new FunctionBean(2, R.mipmap.ic_launcher, "联系人"),
            new FunctionBean(4, R.mipmap.ic_launcher, "群聊"),
            new FunctionBean(5, R.mipmap.ic_launcher, "零钱"),
    };

    private static FunctionModel instance;
    private SharedPreferences sp;

    public static FunctionModel getInstance(Context context) {
        if (instance == null) {
            instance = new FunctionModel();
        }
        // Set again on every call, so the preferences come from the latest context passed in.
        instance.sp = context.getSharedPreferences("function", Context.MODE_PRIVATE);
        return instance;
    }

    /**
     * The known functions among the "&"-separated ids, in their order; unknown ids are left out.
     */
    public List<FunctionBean> getFunctionList(String ids) {
        List<FunctionBean> list = new ArrayList<>();
        // split drops trailing empty strings, so "1&4&" gives "1" and "4" and builds beans 1 and
        // 4. An empty string gives one empty id, which matches nothing and yields an empty list,
        // and a repeated id is added each time it appears.
        for (String id : ids.split("&")) {
            for (FunctionBean bean : FUNCTIONS) {
                if (id.equals(String.valueOf(bean.getF_id()))) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    public String getOftenFunString() {
        return sp.getString("often_fun", "");
    }

    public void setOftenFunString(String often) {
        // apply writes in the background, and a read straight after already sees the new value.
        sp.edit().putString("often_fun", often).apply();
    }

    public Class<?> getIntent(long id) {
        // Ids are narrowed to int; an id not in the table returns null.
        switch ((int) id) {
            case 1:
                return WxAloneSetActivity.class;
            case 2:
                return PersonListActivity.class;
            case 4:
                return WxGroupSetActivity.class;
            case 5:
                return WxChangePreviewActivity.class;
        }
        return null;
    }
}
