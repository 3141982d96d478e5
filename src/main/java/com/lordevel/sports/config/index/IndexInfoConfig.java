package com.lordevel.sports.config.index;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class IndexInfoConfig extends BaseConfig {

    /**
     * Also read by IndexConfig.isIndexInfoEnabled, so changing the key used here changes that
     * answer too.
     */
    public static boolean isInfoFlag1() {
        return isEnabled(ConfigId.infoFlag1());
    }

    public static boolean isInfoFlag2() {
        return isEnabled(ConfigId.infoFlag2());
    }

    public static boolean isInfoFlag3() {
        return isEnabled(ConfigId.infoFlag3());
    }

    public static boolean isInfoFlag4() {
        return isEnabled(ConfigId.infoFlag4());
    }

    public static boolean isInfoFlag5() {
        return isEnabled(ConfigId.infoFlag5());
    }

    public static boolean isInfoFlag6() {
        return isEnabled(ConfigId.infoFlag6());
    }

    public static boolean isInfoFlag7() {
        return isEnabled(ConfigId.infoFlag7());
    }

    public static boolean isInfoFlag8() {
        return isEnabled(ConfigId.infoFlag8());
    }

    public static boolean isInfoFlag9() {
        return isEnabled(ConfigId.infoFlag9());
    }

    public static boolean isInfoFlag10() {
        return isEnabled(ConfigId.infoFlag10());
    }

    public static boolean isInfoFlag11() {
        return isEnabled(ConfigId.infoFlag11());
    }

    public static boolean isInfoFlag12() {
        return isEnabled(ConfigId.infoFlag12());
    }

    public static boolean isInfoFlag13() {
        return isEnabled(ConfigId.infoFlag13());
    }

    /**
     * From here on, each named getter is a pure alias and does no other work. They map in order,
     * from flag 2 for the video list through flag 13 for the featured section.
     */
    public static boolean isVideoListEnabled() {
        return isInfoFlag2();
    }

    public static boolean isHotListEnabled() {
        return isInfoFlag3();
    }

    public static boolean isPremierLeagueEnabled() {
        return isInfoFlag4();
    }

    public static boolean isSerieAEnabled() {
        return isInfoFlag5();
    }

    public static boolean isBundesligaEnabled() {
        return isInfoFlag6();
    }

    public static boolean isLigue1Enabled() {
        return isInfoFlag7();
    }

    public static boolean isDomesticEnabled() {
        return isInfoFlag8();
    }

    public static boolean isLaLigaEnabled() {
        return isInfoFlag9();
    }

    public static boolean isInternationalEnabled() {
        return isInfoFlag10();
    }

    public static boolean isBasketballEnabled() {
        return isInfoFlag11();
    }

    public static boolean isInsiderEnabled() {
        return isInfoFlag12();
    }

    public static boolean isFeaturedEnabled() {
        return isInfoFlag13();
    }
}
