package com.lordevel.sports.zb.utils;

/**
 * In-memory score settings (Kotlin objects: use INSTANCE), set by the settings screens next to
 * the stored preferences.
 */
public final class Constants {

    private Constants() {
    }

    public static final class ScoreSetConstant {
        public static final ScoreSetConstant INSTANCE = new ScoreSetConstant();

        private boolean isDataTrack = true;

        public void setIsDataTrack(boolean isDataTrack) {
            this.isDataTrack = isDataTrack;
        }
    }
}
