// Stand-in for the maker's SDK: a VIP plan for sale.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private int gid;
    private String name;
    private String price;
    private String xwprice;
    private String payway;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getXwprice() {
        return xwprice;
    }

    public String getPayway() {
        return payway;
    }
}
