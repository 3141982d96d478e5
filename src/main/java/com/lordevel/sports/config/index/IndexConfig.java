package com.lordevel.sports.config.index;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class IndexConfig extends BaseConfig {

    public static boolean isIndexFlag1() {
        return isEnabled(ConfigId.indexFlag1());
    }

    /**
     * Answers from IndexInfoConfig's first info flag, not from any key read in this class.
     */
    public static boolean isIndexInfoEnabled() {
        return IndexInfoConfig.isInfoFlag1();
    }

    public static boolean isIndexFlag2() {
        return isEnabled(ConfigId.indexFlag2());
    }

    /**
     * Alias of isIndexFlag2, so both read the same ConfigId entry.
     */
    public static boolean isMatchLibEnabled() {
        return isIndexFlag2();
    }
}
