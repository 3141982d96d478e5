/*
 * Score settings as singletons reached through INSTANCE. ScoreSetConstant reads the only-live
 * preference on every call. The other flags live only in memory and return to their defaults when
 * the process restarts.
 */
package com.lordevel.sports.zb.utils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * Score settings (Kotlin objects: use INSTANCE); the in-memory ones are set by the settings
 * screens next to the stored preferences.
 */
public class Constants {

    public static final class ScoreSetConstant {
        public static final ScoreSetConstant INSTANCE = new ScoreSetConstant();

        /**
         * On by default until setIsDataTrack changes it.
         */
        private boolean isDataTrack = true;

        /** Whether the score lists show live matches only. */
        public boolean isOnlyLive() {
            // Read from preferences on every call; false when the value was never stored.
            return SpUtil.getBoolean("SCORE_SET_ONLY_LIVE", false);
        }

        public void setIsDataTrack(boolean isDataTrack) {
            this.isDataTrack = isDataTrack;
        }
    }

    /** The basketball score settings in use (set by the basketball settings screen). */
    public static final class ScoreBasketballSet {
        public static final ScoreBasketballSet INSTANCE = new ScoreBasketballSet();

        /**
         * Defaults: goal sound, push and chapter hint are on; rank, goal vibration and foreground
         * are off. The setters only store the value.
         */
        private boolean isSettingRankChecked;
        private boolean isGoalVoiceChecked = true;
        private boolean isGoalVibration;
        private boolean isPush = true;
        private boolean isChapterHint = true;
        private boolean isForeground;

        public void setIsSettingRankChecked(boolean checked) {
            isSettingRankChecked = checked;
        }

        public void setIsGoalVoiceChecked(boolean checked) {
            isGoalVoiceChecked = checked;
        }

        public void setIsGoalVibration(boolean checked) {
            isGoalVibration = checked;
        }

        public void setIsPush(boolean checked) {
            isPush = checked;
        }

        public void setIsChapterHint(boolean checked) {
            isChapterHint = checked;
        }

        /** Whether the basketball settings screen is showing. */
        public void setIsForeground(boolean foreground) {
            isForeground = foreground;
        }
    }
}
