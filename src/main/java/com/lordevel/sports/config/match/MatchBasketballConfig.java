package com.lordevel.sports.config.match;

import com.lordevel.sports.baselib.repository.UserResourceRepository;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MatchBasketballConfig extends BaseConfig {

    public static boolean isBasketballFlag1() {
        return isEnabled(ConfigId.basketballFlag1());
    }

    public static boolean isBasketballFlag2() {
        return isEnabled(ConfigId.basketballFlag2());
    }

    public static boolean isBasketballFlag3() {
        return isEnabled(ConfigId.basketballFlag3());
    }

    public static boolean isBasketballFlag4() {
        return isEnabled(ConfigId.basketballFlag4());
    }

    public static boolean isBasketballFlag5() {
        return isEnabled(ConfigId.basketballFlag5());
    }

    public static boolean isBasketballFlag6() {
        return isEnabled(ConfigId.basketballFlag6());
    }

    public static boolean isBasketballFlag7() {
        return isEnabled(ConfigId.basketballFlag7());
    }

    public static boolean isBasketballFlag8() {
        return isEnabled(ConfigId.basketballFlag8());
    }

    public static boolean isBasketballFlag9() {
        return isEnabled(ConfigId.basketballFlag9());
    }

    public static boolean isBasketballFlag10() {
        return isEnabled(ConfigId.basketballFlag10());
    }

    public static boolean isBasketballFlag11() {
        return isEnabled(ConfigId.basketballFlag11());
    }

    public static boolean isBasketballFlag12() {
        return isEnabled(ConfigId.basketballFlag12());
    }

    /**
     * Exclusion wins over configuration. When UserResourceRepository.isExcluded(uuid) is true, the
     * method returns false and never reads basketballUserFlag. For any other uuid it returns that
     * flag, and isEnabled receives no user argument.
     */
    public static boolean isBasketballFlagForUser(String uuid) {
        if (UserResourceRepository.isExcluded(uuid)) {
            return false;
        }
        return isEnabled(ConfigId.basketballUserFlag());
    }

    /**
     * Constant false, independent of every ConfigId entry.
     */
    public static boolean isBasketballDisabled() {
        return false;
    }
}
