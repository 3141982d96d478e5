package com.lordevel.sports.utils;

/**
 * The height of the live room's video area, kept for the room's panels.
 */
public class CacheVideoHeightManager {

    private static int height;

    public static void setHeight(int videoHeight) {
        height = videoHeight;
    }
}
