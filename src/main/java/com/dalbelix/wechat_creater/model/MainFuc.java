/*
 * Holds a title and an int value, both fixed at construction and only read back through the
 * getters.
 */
package com.dalbelix.wechat_creater.model;

public class MainFuc {
    private String title;
    private int res;

    public MainFuc(String title, int res) {
        this.title = title;
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public int getRes() {
        return res;
    }
}
