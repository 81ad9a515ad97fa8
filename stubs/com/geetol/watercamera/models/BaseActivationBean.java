// Stand-in for the maker's photo module (com.geetol.watercamera): a reply model of its server.
package com.geetol.watercamera.models;

public class BaseActivationBean {
    private boolean issucc;
    private String code;
    private String msg;

    public boolean isIssucc() { return issucc; }
    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
