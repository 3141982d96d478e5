package com.lordevel.sports.zb.utils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * Score settings (Kotlin objects: use INSTANCE); the in-memory ones are set by the settings
 * screens next to the stored preferences.
 */
public class Constants {

    public static final class ScoreSetConstant {
        public static final ScoreSetConstant INSTANCE = new ScoreSetConstant();

        private boolean isDataTrack = true;

        /** Whether the score lists show live matches only. */
        public boolean isOnlyLive() {
            return SpUtil.getBoolean("SCORE_SET_ONLY_LIVE", false);
        }

        public void setIsDataTrack(boolean isDataTrack) {
            this.isDataTrack = isDataTrack;
        }
    }
}
