// Stand-in for the maker's SDK: a plain server reply.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {
    private boolean issucc;
    private String msg;
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
