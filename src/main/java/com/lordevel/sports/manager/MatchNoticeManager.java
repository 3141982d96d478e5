/*
 * Reads one stored boolean through SpUtil, which is false until something stores it.
 */
package com.lordevel.sports.manager;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * The esports list settings.
 */
public class MatchNoticeManager {

    /** Whether the esports list uses the alternative typesetting (stored when KEY_change_esport_Typesetting is set). */
    public static boolean isAltTypesetting() {
        return SpUtil.getBoolean("KEY_change_esport_Typesetting", false);
    }
}
