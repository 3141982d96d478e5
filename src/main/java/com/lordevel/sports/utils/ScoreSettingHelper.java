/*
 * Counts how many of the three saved switches for one sport are on.
 */
package com.lordevel.sports.utils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * The match pushes a sport's push dialog switches (stored as key + sport code, on by default).
 */
public class ScoreSettingHelper {

    public static final String[] PUSH_KEYS = {"push_start_", "push_period_", "push_finish_"};

    /** How many of the basketball pushes are on. */
    public static int getEnabledPushCount() {
        int count = 0;
        for (String key : PUSH_KEYS) {
            // Keys are the prefix plus 2, for example push_start_2. A key that was never saved
            // counts as on, so with nothing saved the result is 3.
            count += SpUtil.getBoolean(key + 2, true) ? 1 : 0;
        }
        return count;
    }
}
