// Stand-in for the maker's SDK: the saved app config (UpdateBean as JSON).
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.List;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private final Gson gson = new Gson();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public void saveAppData(UpdateBean bean) {
        SpUtils.getInstance().putString("update_bean", gson.toJson(bean));
    }

    public UpdateBean getUpdate() {
        UpdateBean bean = gson.fromJson(SpUtils.getInstance().getString("update_bean"), UpdateBean.class);
        if (bean == null) {
            bean = new UpdateBean();
        }
        if (bean.getShare_url() == null) {
            bean.setShare_url("");
        }
        return bean;
    }

    public boolean isVip() {
        Vip vip = getUpdate().getVip();
        return vip != null && !vip.isIsout();
    }

    public List<Gds> getAllGds() {
        return getUpdate().getGds();
    }

    public String getShareUrl() {
        return getUpdate().getShare_url();
    }

    public String getWxId() {
        return getUpdate().getWxid();
    }

    public String getContractType() {
        return getUpdate().getContract_type();
    }

    public String getContractNum() {
        return getUpdate().getContract_num();
    }
}
