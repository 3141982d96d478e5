package com.lordevel.sports.config.match;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MatchConfig extends BaseConfig {

    public static boolean isMatchFlag1() {
        return isEnabled(ConfigId.matchFlag1());
    }

    public static boolean isMatchFlag2() {
        return isEnabled(ConfigId.matchFlag2());
    }

    public static boolean isMatchFlag3() {
        return isEnabled(ConfigId.matchFlag3());
    }

    public static boolean isMatchFlag4() {
        return isEnabled(ConfigId.matchFlag4());
    }

    public static boolean isMatchFlag5() {
        return isEnabled(ConfigId.matchFlag5());
    }

    public static boolean isMatchFlag6() {
        return isEnabled(ConfigId.matchFlag6());
    }

    /**
     * Reads ConfigId.tennisEnabled() rather than any getter in MatchTennisballConfig, so editing
     * that class does not change this answer.
     */
    public static boolean isTennisEnabled() {
        return isEnabled(ConfigId.tennisEnabled());
    }

    /**
     * Same separation for baseball: this getter does not depend on MatchBaseballConfig or on its
     * constant isBaseballDisabled.
     */
    public static boolean isBaseballEnabled() {
        return isEnabled(ConfigId.baseballEnabled());
    }
}
