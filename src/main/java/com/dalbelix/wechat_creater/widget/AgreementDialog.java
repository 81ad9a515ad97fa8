package com.dalbelix.wechat_creater.widget;

import android.content.Context;

import com.geetol.watercamera.utils.CommonUtils;

/**
 * The addresses of the agreement pages, from the saved config (val2 of their switches).
 */
public class AgreementDialog {
    // Switch codes of the config, named by this app.
    static final String SWT_USER_AGREEMENT = "S_USER_AGREEMENT";
    static final String SWT_PRIVACY = "S_PRIVACY";

    public static String getUserAgreement(Context context) {
        return CommonUtils.penSwtByCodeToVal2(SWT_USER_AGREEMENT);
    }

    public static String getPrivacy(Context context) {
        return CommonUtils.penSwtByCodeToVal2(SWT_PRIVACY);
    }
}
