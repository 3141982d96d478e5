package com.lordevel.sports.config.match;

import com.lordevel.sports.baselib.repository.UserResourceRepository;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MatchTennisballConfig extends BaseConfig {

    public static boolean isTennisballFlag1() {
        return isEnabled(ConfigId.tennisballFlag1());
    }

    public static boolean isTennisballFlag2() {
        return isEnabled(ConfigId.tennisballFlag2());
    }

    public static boolean isTennisballFlag3() {
        return isEnabled(ConfigId.tennisballFlag3());
    }

    public static boolean isTennisballFlag4() {
        return isEnabled(ConfigId.tennisballFlag4());
    }

    public static boolean isTennisballFlag5() {
        return isEnabled(ConfigId.tennisballFlag5());
    }

    public static boolean isTennisballFlag6() {
        return isEnabled(ConfigId.tennisballFlag6());
    }

    public static boolean isTennisballFlag7() {
        return isEnabled(ConfigId.tennisballFlag7());
    }

    public static boolean isTennisballFlag8() {
        return isEnabled(ConfigId.tennisballFlag8());
    }

    /**
     * Returns false for a uuid that UserResourceRepository excludes and skips tennisballUserFlag
     * entirely. Otherwise it returns that flag's value. No uuid reaches isEnabled, so the uuid
     * affects only the exclusion step.
     */
    public static boolean isTennisballFlagForUser(String uuid) {
        if (UserResourceRepository.isExcluded(uuid)) {
            return false;
        }
        return isEnabled(ConfigId.tennisballUserFlag());
    }

    /**
     * Constant false, so a caller's check on it never takes its true branch.
     */
    public static boolean isTennisballDisabled() {
        return false;
    }
}
