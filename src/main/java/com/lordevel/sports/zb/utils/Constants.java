package com.lordevel.sports.zb.utils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * Score settings.
 */
public class Constants {

    public static final class ScoreSetConstant {
        public static final ScoreSetConstant INSTANCE = new ScoreSetConstant();

        /** Whether the score lists show live matches only. */
        public boolean isOnlyLive() {
            return SpUtil.getBoolean("SCORE_SET_ONLY_LIVE", false);
        }
    }
}
