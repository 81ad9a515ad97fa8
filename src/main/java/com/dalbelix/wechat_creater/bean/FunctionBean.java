package com.dalbelix.wechat_creater.bean;

/**
 * One function of the main grids: id, icon resource and name.
 */
public class FunctionBean {
    private int f_id;
    private int f_im;
    private String f_ne;

    public FunctionBean(int f_id, int f_im, String f_ne) {
        this.f_id = f_id;
        this.f_im = f_im;
        this.f_ne = f_ne;
    }

    public int getF_id() {
        return f_id;
    }

    public int getF_im() {
        return f_im;
    }

    public String getF_ne() {
        return f_ne;
    }
}
