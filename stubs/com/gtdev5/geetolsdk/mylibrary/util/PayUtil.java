// Stand-in for the maker's SDK: which ways a plan can be paid ("1" WeChat, "2" Alipay).
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

public class PayUtil {
    public enum PayType { ONLY_ZFB, ONLY_WECHAT, BOTH_ZFB_WECHAT }

    public static PayType checkType(Gds gds) {
        String payway = gds.getPayway() == null ? "" : gds.getPayway();
        if (payway.contains("1") && payway.contains("2")) {
            return PayType.BOTH_ZFB_WECHAT;
        }
        return payway.contains("1") ? PayType.ONLY_WECHAT : PayType.ONLY_ZFB;
    }
}
