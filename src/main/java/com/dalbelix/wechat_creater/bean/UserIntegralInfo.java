/*
 * Has no constructor or setters, so its fields stay null unless something fills them by
 * reflection, as a JSON parser such as Gson does.
 */
package com.dalbelix.wechat_creater.bean;

/**
 * The user info of integral.data.get_info.
 */
public class UserIntegralInfo {
    private String nickname;
    private String tel;
    private String wx_openid;
    private String wx_nickname;
    private String wx_headimg;

    public String getNickname() {
        return nickname;
    }

    public String getTel() {
        return tel;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public String getWx_headimg() {
        return wx_headimg;
    }
}
