// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** Activation-code goods: id, name, price, remark, payways ("[1]" WeChat, "[2]" Alipay). */
public class CdkeyGoods {
    private int id;
    private String na;
    private double at;
    private String rk;
    private String pw;

    public int getId() { return id; }
    public String getNa() { return na; }
    public double getAt() { return at; }
    public String getRk() { return rk; }
    public String getPw() { return pw; }
}
