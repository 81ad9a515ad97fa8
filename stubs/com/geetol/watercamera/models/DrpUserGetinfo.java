// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** The user's promotion info: own code, balance, minimum withdrawal, superior's id (0: none). */
public class DrpUserGetinfo {
    private String rkey;
    private double money;
    private double min_pay;
    private int pid;

    public String getRkey() { return rkey; }
    public double getMoney() { return money; }
    public double getMin_pay() { return min_pay; }
    public int getPid() { return pid; }
}
