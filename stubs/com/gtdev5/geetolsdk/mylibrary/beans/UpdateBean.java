// Stand-in for the maker's SDK: the app config (postUpdate's reply).
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private boolean issucc;
    private String share_url;
    private String wxid;
    private String contract_type;
    private String contract_num;
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;

    public boolean getIssucc() {
        return issucc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getWxid() {
        return wxid;
    }

    public String getContract_type() {
        return contract_type;
    }

    public String getContract_num() {
        return contract_num;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }
}
