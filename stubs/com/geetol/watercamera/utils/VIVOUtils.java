// Stand-in for the maker's photo module: switch checks of the login screen.
package com.geetol.watercamera.utils;

public class VIVOUtils {
    public static boolean isSwtOpen(String code) {
        return CommonUtils.isOpenSwtByCode(code);
    }
}
