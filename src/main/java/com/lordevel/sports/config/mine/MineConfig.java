/*
 * Reads the mine main tab's switch through BaseConfig's shared isEnabled check, keyed by the id
 * that ConfigId supplies.
 */
package com.lordevel.sports.config.mine;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

/**
 * "Mine" (user) main tab switch.
 */
public class MineConfig extends BaseConfig {

    public static boolean isMineEnabled() {
        return isEnabled(ConfigId.mineMainTab());
    }
}
