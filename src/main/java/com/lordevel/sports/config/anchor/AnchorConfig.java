/*
 * Reports whether the anchor main tab's config id is enabled, through BaseConfig's lookup.
 */
package com.lordevel.sports.config.anchor;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

/**
 * Anchor (live) main tab switch.
 */
public class AnchorConfig extends BaseConfig {

    public static boolean isAnchorEnabled() {
        return isEnabled(ConfigId.anchorMainTab());
    }
}
