/*
 * Keeps one in-memory map. It is filled lazily from the JSON cached in preferences on the first
 * lookup, and replaced wholesale by save when load's request succeeds. Lookups and saves
 * synchronize on the single instance, so a lookup sees either the old map or the new one. A failed
 * request only logs, leaving the cached config in use.
 */
package com.lordevel.sports.config.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The menu / feature switches loaded from the backend (a map from config id to enabled) and
 * cached in SharedPreferences. An id the config does not list counts as enabled.
 */
public class MenuConfigHelper {
    private static final String TAG = "MenuConfigHelper";
    private static final String SP_MENU_CONFIG = "SP_MENU_CONFIG";
    private static final MenuConfigHelper INSTANCE = new MenuConfigHelper();

    private final Gson gson = new Gson();
    private Map<String, Boolean> config;

    public static MenuConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isConfigEnabled(String configId) {
        Boolean enabled = getConfig().get(configId);
        // Missing ids and null values both count as enabled, so new switches stay on until the
        // backend turns them off.
        return enabled == null || enabled;
    }

    /**
     * Requests the config from the backend; the answer replaces the cached one.
     */
    public void load() {
        new CommonApi().getMenuConfig(new ApiCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                save(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.w(TAG, "menu config request failed: " + code + " " + msg);
            }
        });
    }

    private synchronized Map<String, Boolean> getConfig() {
        if (config == null) {
            // Set before parsing, so a bad or missing cache leaves an empty map and is not retried
            // on later calls.
            config = new HashMap<>();
            String json = SpUtil.getString(SP_MENU_CONFIG, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    Map<String, Boolean> saved = gson.fromJson(json, new TypeToken<Map<String, Boolean>>() {
                    }.getType());
                    if (saved != null) {
                        config.putAll(saved);
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON is logged and ignored, leaving every id enabled.
                    Log.w(TAG, "bad cached menu config", e);
                }
            }
        }
        return config;
    }

    private synchronized void save(Map<?, ?> data) {
        Map<String, Boolean> parsed = new HashMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            boolean enabled;
            if (value instanceof Boolean) {
                enabled = (Boolean) value;
            } else if (value instanceof Number) {
                // Example: 1 or 1.0 means on and 0 means off; intValue truncates, so 0.5 counts as
                // off.
                enabled = ((Number) value).intValue() != 0;
            } else {
                // For strings and anything else, only "0" and "false" in any case mean off, so a
                // null value becomes "null" and counts as on.
                enabled = !"0".equals(String.valueOf(value)) && !"false".equalsIgnoreCase(String.valueOf(value));
            }
            parsed.put(String.valueOf(entry.getKey()), enabled);
        }
        config = parsed;
        // Cached as JSON so that getConfig reads it back on the next process start.
        SpUtil.putString(SP_MENU_CONFIG, gson.toJson(parsed));
    }
}
