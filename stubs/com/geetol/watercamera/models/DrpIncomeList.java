// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** An income record: whose purchase, the amount earned, when. */
public class DrpIncomeList {
    private String nickname;
    private double money;
    private String ctime;

    public String getNickname() { return nickname; }
    public double getMoney() { return money; }
    public String getCtime() { return ctime; }
}
