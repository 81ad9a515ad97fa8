/*
 * Offers a single access point to the saved config: it reads the VIP state, turns two switch codes
 * into on or off flags, returns a third switch's value as the help address, and saves a fresh
 * config. Values are read from storage on every call rather than kept here, so they reflect the
 * most recent saveUpdate.
 */
package com.dalbelix.wechat_creater.model;

import com.geetol.watercamera.utils.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

/**
 * Reads the saved app config (postUpdate's reply): VIP state, switches and the help page.
 */
public class AppDataModel {
    // Switch codes of the config, named by this app.
    static final String SWT_OLD_JIETU = "S_OLD_JIETU";
    static final String SWT_JIETU_BTN = "S_JIETU_BTN";
    static final String SWT_HELP_URL = "S_HELP_URL";

    private static final AppDataModel INSTANCE = new AppDataModel();

    public static AppDataModel getInstance() {
        return INSTANCE;
    }

    public Vip getVip() {
        return DataSaveUtils.getInstance().getUpdate().getVip();
    }

    /**
     * Returns true whenever the saved state is not VIP.
     */
    public boolean IsVipOutOffTime() {
        return !DataSaveUtils.getInstance().isVip();
    }

    public boolean isOldJieTuShow() {
        return CommonUtils.isOpenSwtByCode(SWT_OLD_JIETU);
    }

    public boolean isJieTuBtnShow() {
        return CommonUtils.isOpenSwtByCode(SWT_JIETU_BTN);
    }

    public String getHelpUrl() {
        // Reads the switch's value rather than its on or off state.
        return CommonUtils.penSwtByCodeToVal2(SWT_HELP_URL);
    }

    public void saveUpdate(UpdateBean bean) {
        DataSaveUtils.getInstance().saveAppData(bean);
    }
}
