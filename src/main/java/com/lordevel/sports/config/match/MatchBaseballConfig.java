package com.lordevel.sports.config.match;

import com.lordevel.sports.baselib.repository.UserResourceRepository;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MatchBaseballConfig extends BaseConfig {

    public static boolean isBaseballFlag1() {
        return isEnabled(ConfigId.baseballFlag1());
    }

    public static boolean isBaseballFlag2() {
        return isEnabled(ConfigId.baseballFlag2());
    }

    public static boolean isBaseballFlag3() {
        return isEnabled(ConfigId.baseballFlag3());
    }

    public static boolean isBaseballFlag4() {
        return isEnabled(ConfigId.baseballFlag4());
    }

    public static boolean isBaseballFlag5() {
        return isEnabled(ConfigId.baseballFlag5());
    }

    public static boolean isBaseballFlag6() {
        return isEnabled(ConfigId.baseballFlag6());
    }

    public static boolean isBaseballFlag7() {
        return isEnabled(ConfigId.baseballFlag7());
    }

    public static boolean isBaseballFlag8() {
        return isEnabled(ConfigId.baseballFlag8());
    }

    /**
     * Asks UserResourceRepository first. For an excluded uuid it returns false without reading
     * baseballUserFlag. For any other uuid it returns that flag's value. No uuid is passed to
     * isEnabled, so the uuid affects only the exclusion step.
     */
    public static boolean isBaseballFlagForUser(String uuid) {
        if (UserResourceRepository.isExcluded(uuid)) {
            return false;
        }
        return isEnabled(ConfigId.baseballUserFlag());
    }

    /**
     * Returns the constant false; no ConfigId entry is consulted.
     */
    public static boolean isBaseballDisabled() {
        return false;
    }
}
