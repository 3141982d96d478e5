/*
 * Static read-only access to four community switches; each getter passes its own ConfigId accessor
 * to the isEnabled method inherited from BaseConfig and returns that answer unchanged.
 */
package com.lordevel.sports.config.index;

import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;

public class IndexCommunityConfig extends BaseConfig {

    public static boolean isCommunityFlag1() {
        return isEnabled(ConfigId.communityFlag1());
    }

    public static boolean isCommunityFlag2() {
        return isEnabled(ConfigId.communityFlag2());
    }

    public static boolean isCommunityFlag3() {
        return isEnabled(ConfigId.communityFlag3());
    }

    public static boolean isCommunityFlag4() {
        return isEnabled(ConfigId.communityFlag4());
    }
}
