/*
 * Holds one shared Gson for parsing.
 */
package com.lordevel.sports.baselib.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson instance for parsing JSON the backend hands back as text.
 */
public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();

    /**
     * Built once with default settings and reused by every caller.
     */
    private final Gson gson = new Gson();

    private JsonUtils() {
    }

    public Gson getGson() {
        return gson;
    }
}
