// Stand-in for the maker's photo module: time helpers.
package com.geetol.watercamera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    public static long now() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss" (the server's time format) to milliseconds. */
    public static long parseTimeStamp(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }
}
