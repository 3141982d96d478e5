/*
 * Reports whether the menu config item keyed by ConfigId.id4() is enabled, through the inherited
 * BaseConfig lookup.
 */
package com.lordevel.sports.config.Material;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class MaterialConfig extends BaseConfig {
    public static boolean isMaterialEnabled() {
        return BaseConfig.isEnabled(ConfigId.id4());
    }
}
