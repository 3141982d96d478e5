package com.lordevel.sports.config.match;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

/**
 * Holds a single flag, read through BaseConfig.isEnabled on every call.
 */
public class MatchOtherConfig extends BaseConfig {

    public static boolean isOtherFlag() {
        return isEnabled(ConfigId.otherFlag());
    }
}
