// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

import java.io.Serializable;

/** A coupon of the user: state 1 usable, 2 used, 3 expired; valid is its expiry time. */
public class CouponList implements Serializable {
    private int id;
    private String title;
    private int state;
    private double fill_money;
    private double reduce_money;
    private String valid;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public double getFill_money() { return fill_money; }
    public double getReduce_money() { return reduce_money; }
    public String getValid() { return valid; }
}
