/*
 * Limits text length for display, counting Java chars rather than visible glyphs.
 */
package com.lordevel.sports.baselib.utils;

/**
 * Shortens text for narrow labels.
 */
public class SubStringUtil {

    /** The text cut to maxLen characters with "…" added when longer; null becomes "". */
    public static String truncate(String text, int maxLen) {
        if (text == null) {
            return "";
        }
        // E.g. "abcdef" with maxLen 4 gives "abcd…", five characters; text of length maxLen or
        // less comes back unchanged.
        return text.length() > maxLen ? text.substring(0, maxLen) + "…" : text;
    }
}
