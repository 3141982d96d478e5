package com.lordevel.sports.config.match;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MatchESportConfig extends BaseConfig {

    /**
     * Numbered getters run from 1 to 43 with no gaps, and each getter's number matches its
     * accessor's number; for example, isESportFlag7 reads eSportFlag7. Keeping that pairing when
     * adding flag 44 lets a reader find the key from the getter name alone.
     */
    public static boolean isESportFlag1() {
        return isEnabled(ConfigId.eSportFlag1());
    }

    public static boolean isESportFlag2() {
        return isEnabled(ConfigId.eSportFlag2());
    }

    public static boolean isESportFlag3() {
        return isEnabled(ConfigId.eSportFlag3());
    }

    public static boolean isESportFlag4() {
        return isEnabled(ConfigId.eSportFlag4());
    }

    public static boolean isESportFlag5() {
        return isEnabled(ConfigId.eSportFlag5());
    }

    public static boolean isESportFlag6() {
        return isEnabled(ConfigId.eSportFlag6());
    }

    public static boolean isESportFlag7() {
        return isEnabled(ConfigId.eSportFlag7());
    }

    public static boolean isESportFlag8() {
        return isEnabled(ConfigId.eSportFlag8());
    }

    public static boolean isESportFlag9() {
        return isEnabled(ConfigId.eSportFlag9());
    }

    public static boolean isESportFlag10() {
        return isEnabled(ConfigId.eSportFlag10());
    }

    public static boolean isESportFlag11() {
        return isEnabled(ConfigId.eSportFlag11());
    }

    public static boolean isESportFlag12() {
        return isEnabled(ConfigId.eSportFlag12());
    }

    public static boolean isESportFlag13() {
        return isEnabled(ConfigId.eSportFlag13());
    }

    public static boolean isESportFlag14() {
        return isEnabled(ConfigId.eSportFlag14());
    }

    public static boolean isESportFlag15() {
        return isEnabled(ConfigId.eSportFlag15());
    }

    public static boolean isESportFlag16() {
        return isEnabled(ConfigId.eSportFlag16());
    }

    public static boolean isESportFlag17() {
        return isEnabled(ConfigId.eSportFlag17());
    }

    public static boolean isESportFlag18() {
        return isEnabled(ConfigId.eSportFlag18());
    }

    public static boolean isESportFlag19() {
        return isEnabled(ConfigId.eSportFlag19());
    }

    public static boolean isESportFlag20() {
        return isEnabled(ConfigId.eSportFlag20());
    }

    public static boolean isESportFlag21() {
        return isEnabled(ConfigId.eSportFlag21());
    }

    public static boolean isESportFlag22() {
        return isEnabled(ConfigId.eSportFlag22());
    }

    public static boolean isESportFlag23() {
        return isEnabled(ConfigId.eSportFlag23());
    }

    public static boolean isESportFlag24() {
        return isEnabled(ConfigId.eSportFlag24());
    }

    public static boolean isESportFlag25() {
        return isEnabled(ConfigId.eSportFlag25());
    }

    public static boolean isESportFlag26() {
        return isEnabled(ConfigId.eSportFlag26());
    }

    public static boolean isESportFlag27() {
        return isEnabled(ConfigId.eSportFlag27());
    }

    public static boolean isESportFlag28() {
        return isEnabled(ConfigId.eSportFlag28());
    }

    public static boolean isESportFlag29() {
        return isEnabled(ConfigId.eSportFlag29());
    }

    public static boolean isESportFlag30() {
        return isEnabled(ConfigId.eSportFlag30());
    }

    public static boolean isESportFlag31() {
        return isEnabled(ConfigId.eSportFlag31());
    }

    public static boolean isESportFlag32() {
        return isEnabled(ConfigId.eSportFlag32());
    }

    public static boolean isESportFlag33() {
        return isEnabled(ConfigId.eSportFlag33());
    }

    public static boolean isESportFlag34() {
        return isEnabled(ConfigId.eSportFlag34());
    }

    public static boolean isESportFlag35() {
        return isEnabled(ConfigId.eSportFlag35());
    }

    public static boolean isESportFlag36() {
        return isEnabled(ConfigId.eSportFlag36());
    }

    public static boolean isESportFlag37() {
        return isEnabled(ConfigId.eSportFlag37());
    }

    public static boolean isESportFlag38() {
        return isEnabled(ConfigId.eSportFlag38());
    }

    public static boolean isESportFlag39() {
        return isEnabled(ConfigId.eSportFlag39());
    }

    public static boolean isESportFlag40() {
        return isEnabled(ConfigId.eSportFlag40());
    }

    public static boolean isESportFlag41() {
        return isEnabled(ConfigId.eSportFlag41());
    }

    public static boolean isESportFlag42() {
        return isEnabled(ConfigId.eSportFlag42());
    }

    public static boolean isESportFlag43() {
        return isEnabled(ConfigId.eSportFlag43());
    }

    /**
     * The four game toggles use named ConfigId accessors instead of numbered ones. None of them
     * forwards to a numbered getter; each reads its own accessor.
     */
    public static boolean isLolEnabled() {
        return isEnabled(ConfigId.lolEnabled());
    }

    public static boolean isDotaEnabled() {
        return isEnabled(ConfigId.dotaEnabled());
    }

    public static boolean isCsEnabled() {
        return isEnabled(ConfigId.csEnabled());
    }

    /**
     * Like the other three game toggles, returns isEnabled's answer directly, with no user or
     * league check.
     */
    public static boolean isKogEnabled() {
        return isEnabled(ConfigId.kogEnabled());
    }
}
