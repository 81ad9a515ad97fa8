// Stand-in for the maker's photo module: string helpers.
package com.geetol.watercamera.easyphotos.utils.string;

public class StringUtils {
    public static boolean containsStrin(String sequence, String str) {
        return sequence != null && str != null && sequence.contains(str);
    }
}
