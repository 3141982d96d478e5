package com.lordevel.sports.baselib.utils;

/**
 * Cuts texts for narrow views.
 */
public class SubStringUtil {

    /** The text cut to maxLen characters, "..." marking a cut; null becomes "". */
    public static String truncate(String text, int maxLen) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLen ? text.substring(0, maxLen) + "..." : text;
    }
}
