package com.lordevel.sports.config.match;

import com.lordevel.sports.baselib.repository.UserResourceRepository;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MatchFootballConfig extends BaseConfig {

    public static boolean isFootballFlag1() {
        return isEnabled(ConfigId.footballFlag1());
    }

    public static boolean isFootballFlag2() {
        return isEnabled(ConfigId.footballFlag2());
    }

    public static boolean isFootballFlag3() {
        return isEnabled(ConfigId.footballFlag3());
    }

    public static boolean isFootballFlag4() {
        return isEnabled(ConfigId.footballFlag4());
    }

    public static boolean isFootballFlag5() {
        return isEnabled(ConfigId.footballFlag5());
    }

    public static boolean isFootballFlag6() {
        return isEnabled(ConfigId.footballFlag6());
    }

    public static boolean isFootballFlag7() {
        return isEnabled(ConfigId.footballFlag7());
    }

    public static boolean isFootballFlag8() {
        return isEnabled(ConfigId.footballFlag8());
    }

    public static boolean isFootballFlag9() {
        return isEnabled(ConfigId.footballFlag9());
    }

    public static boolean isFootballFlag10() {
        return isEnabled(ConfigId.footballFlag10());
    }

    public static boolean isFootballFlag11() {
        return isEnabled(ConfigId.footballFlag11());
    }

    public static boolean isFootballFlag12() {
        return isEnabled(ConfigId.footballFlag12());
    }

    public static boolean isFootballFlag13() {
        return isEnabled(ConfigId.footballFlag13());
    }

    public static boolean isFootballFlag14() {
        return isEnabled(ConfigId.footballFlag14());
    }

    public static boolean isFootballFlag15() {
        return isEnabled(ConfigId.footballFlag15());
    }

    public static boolean isFootballFlag16() {
        return isEnabled(ConfigId.footballFlag16());
    }

    public static boolean isFootballFlag17() {
        return isEnabled(ConfigId.footballFlag17());
    }

    public static boolean isFootballFlag18() {
        return isEnabled(ConfigId.footballFlag18());
    }

    public static boolean isFootballFlag19() {
        return isEnabled(ConfigId.footballFlag19());
    }

    public static boolean isFootballFlag20() {
        return isEnabled(ConfigId.footballFlag20());
    }

    public static boolean isFootballFlag21() {
        return isEnabled(ConfigId.footballFlag21());
    }

    /**
     * For an excluded uuid the answer is false and footballUserFlag is not read. For any other
     * uuid the flag's value is returned, and the uuid is never passed to isEnabled. How isExcluded
     * treats a null or empty uuid decides the outcome for those inputs.
     */
    public static boolean isFootballFlagForUser(String uuid) {
        if (UserResourceRepository.isExcluded(uuid)) {
            return false;
        }
        return isEnabled(ConfigId.footballUserFlag());
    }

    /**
     * Flag 22 sits after the per-user getter rather than with flags 1 to 21, but it reads
     * footballFlag22 the same way they do.
     */
    public static boolean isFootballFlag22() {
        return isEnabled(ConfigId.footballFlag22());
    }

    /**
     * Constant false; no ConfigId entry can change it.
     */
    public static boolean isFootballDisabled() {
        return false;
    }

    /**
     * Named toggle read directly through its own accessor, not an alias of a numbered flag.
     */
    public static boolean isShowFollowCount() {
        return isEnabled(ConfigId.showFollowCount());
    }
}
