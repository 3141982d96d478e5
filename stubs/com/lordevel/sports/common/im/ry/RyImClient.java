// Stand-in for the app's RongYun IM client (not served, not rebuilt): the ThirdImClient stand-in as RongYun.
package com.lordevel.sports.common.im.ry;

import com.lordevel.sports.common.im.ThirdImClient;

public class RyImClient extends ThirdImClient {

    private static final RyImClient INSTANCE = new RyImClient();

    public static RyImClient getInstance() {
        return INSTANCE;
    }

    @Override
    public int getType() {
        return RongYunIM;
    }
}
