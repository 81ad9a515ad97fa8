// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** A withdrawal record: pay_type 1 Alipay; state 0 pending, 1 done, 2/3 refused. */
public class DrpPayList {
    private int pay_type;
    private String pay_account;
    private String pay_name;
    private double pay_amount;
    private String ctime;
    private String remarks;
    private int state;

    public int getPay_type() { return pay_type; }
    public String getPay_account() { return pay_account; }
    public String getPay_name() { return pay_name; }
    public double getPay_amount() { return pay_amount; }
    public String getCtime() { return ctime; }
    public String getRemarks() { return remarks; }
    public int getState() { return state; }
}
