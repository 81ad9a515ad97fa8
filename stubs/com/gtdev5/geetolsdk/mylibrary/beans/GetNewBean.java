// Stand-in for the maker's SDK: the new-version reply.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class GetNewBean {
    private boolean issucc;
    private boolean hasnew;
    private String vername;
    private String log;
    private String downurl;

    public boolean isIssucc() {
        return issucc;
    }

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }
}
