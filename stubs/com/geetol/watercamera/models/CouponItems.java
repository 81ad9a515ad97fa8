// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

/** A coupon offered for claiming. */
public class CouponItems {
    private int id;

    public int getId() { return id; }
}
