// Stand-in for the maker's photo module: config switches and small helpers.
package com.geetol.watercamera.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;

public class CommonUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static Swt swt(String code) {
        List<Swt> swts = DataSaveUtils.getInstance().getUpdate().getSwt();
        if (swts != null) {
            for (Swt swt : swts) {
                if (code.equals(swt.getCode())) return swt;
            }
        }
        return null;
    }

    /** The saved config has this switch and it is on (val1 1). */
    public static boolean isOpenSwtByCode(String code) {
        Swt swt = swt(code);
        return swt != null && swt.getVal1() == 1;
    }

    /** val2 of the switch, null when the config has no such switch. */
    public static String penSwtByCodeToVal2(String code) {
        Swt swt = swt(code);
        return swt == null ? null : swt.getVal2();
    }

    /** A val2 holding two strings is "first,second": the part before the first comma. */
    public static String getVal2Str1(String val2) {
        int i = val2.indexOf(',');
        return i < 0 ? val2 : val2.substring(0, i);
    }

    /** The part after the first comma ("" when there is none). */
    public static String getVal2Str2(String val2) {
        int i = val2.indexOf(',');
        return i < 0 ? "" : val2.substring(i + 1);
    }

    /** A meta-data value of the application (e.g. the channel). */
    public static String getChannelValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
