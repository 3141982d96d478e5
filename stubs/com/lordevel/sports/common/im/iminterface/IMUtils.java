// Stand-in for the app's IM client picker (IM not rebuilt): always the RongYun client stand-in.
package com.lordevel.sports.common.im.iminterface;

import com.lordevel.sports.common.im.ThirdImClient;
import com.lordevel.sports.common.im.ry.RyImClient;

public class IMUtils {

    private static final IMUtils INSTANCE = new IMUtils();

    public static IMUtils getInstance() {
        return INSTANCE;
    }

    public ThirdImClient getImClient() {
        return RyImClient.getInstance();
    }
}
