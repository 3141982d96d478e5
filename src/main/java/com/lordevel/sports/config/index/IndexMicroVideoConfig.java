package com.lordevel.sports.config.index;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

/**
 * Holds a single flag, read through BaseConfig.isEnabled on every call.
 */
public class IndexMicroVideoConfig extends BaseConfig {

    public static boolean isMicroVideoFlag() {
        return isEnabled(ConfigId.microVideoFlag());
    }
}
