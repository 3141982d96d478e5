/*
 * Thin static wrapper over one shared Gson instance that turns JSON text into objects or lists,
 * and objects back into JSON.
 */
package com.lordevel.sports.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** A JSON array as a list of T; null or empty text gives an empty list. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        // TypeToken.getParameterized builds the List<T> type at runtime, since a class literal
        // alone would lose the element type.
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
