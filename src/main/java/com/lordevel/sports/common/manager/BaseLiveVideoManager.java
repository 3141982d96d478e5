/*
 * setPlayAddr parses the JSON into a map from definition to URL, and updateSpeed stores the last
 * measured speed. getUrl, getPlayUrl and getResolutionList walk the fixed definition table against
 * that map. SPEED_RANGES is a LinkedHashMap, so it is always walked best-first. Definitions in the
 * JSON that are not in the table can be fetched only by name through getUrl; they are never listed
 * or picked for auto.
 */
package com.lordevel.sports.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordevel.sports.common.data.bean.RangeL;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A live stream's addresses by definition (the detail's playAddr, a JSON object of definition name to URL). "自动"
 * picks the best definition the last measured download speed carries.
 */
public abstract class BaseLiveVideoManager {

    private static final String AUTO = "自动";
    /** Definitions from best to worst, with the speed (KB/s) each needs. */
    private static final Map<String, RangeL> SPEED_RANGES = new LinkedHashMap<>();

    static {
        SPEED_RANGES.put("原画质", new RangeL(500));
        SPEED_RANGES.put("高清", new RangeL(250));
        SPEED_RANGES.put("标清", new RangeL(0));
    }

    private Map<String, String> urls = new LinkedHashMap<>();
    /**
     * -1 means no speed has been measured yet, and getUrl then takes the best definition present.
     */
    private long speedKb = -1;
    private String highUrl;

    public static RangeL getSpeedRange(String definition) {
        return SPEED_RANGES.get(definition);
    }

    public void setPlayAddr(String playAddr) {
        // Empty input, or JSON that parses to null, leaves an empty map. Malformed JSON makes Gson
        // throw, and the previous map is kept.
        Map<String, String> parsed = TextUtils.isEmpty(playAddr) ? null
                : new Gson().fromJson(playAddr, new TypeToken<LinkedHashMap<String, String>>() { }.getType());
        urls = parsed == null ? new LinkedHashMap<>() : parsed;
    }

    /** The URL of the definition; for "自动" the best one the measured speed carries (the best one before any). */
    public String getUrl(String definition) {
        if (!AUTO.equals(definition)) {
            // Any other name, including an unknown one, is a plain lookup and may return null.
            return urls.get(definition);
        }
        String fallback = null;
        for (Map.Entry<String, RangeL> range : SPEED_RANGES.entrySet()) {
            String url = urls.get(range.getKey());
            if (!TextUtils.isEmpty(url)) {
                // With speed 300, 原画质 needs 500, so its URL is kept as the fallback and 高清 (250 ≤
                // 300) is returned. Any measured speed qualifies for 标清 (0), so the fallback is
                // used only when 标清 is absent. With speed 100 and only 原画质 and 高清 present, the
                // result is 高清, the worst definition present.
                if (speedKb < 0 || range.getValue().minSpeedKb <= speedKb) {
                    return url;
                }
                fallback = url;
            }
        }
        return fallback;
    }

    /** The stream to start with: the high-definition URL when one was set, else the best definition. */
    public String getPlayUrl() {
        // highUrl takes priority over the parsed map, and setPlayAddr never clears it.
        if (!TextUtils.isEmpty(highUrl)) {
            return highUrl;
        }
        for (String definition : SPEED_RANGES.keySet()) {
            if (!TextUtils.isEmpty(urls.get(definition))) {
                return urls.get(definition);
            }
        }
        return null;
    }

    public void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
    }

    public void updateSpeed(long speedKb) {
        this.speedKb = speedKb;
    }

    /** The definition whose URL this is, or null. */
    public String getDefinitionByUrl(String url) {
        // The map keeps the JSON order, so when two definitions share a URL the first one in that
        // order is returned.
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(url)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** "自动" and the definitions the stream has, best first. */
    public List<String> getResolutionList() {
        List<String> list = new ArrayList<>();
        list.add(AUTO);
        for (String definition : SPEED_RANGES.keySet()) {
            // A definition is listed whenever its key exists, even when its URL is empty or null.
            if (urls.containsKey(definition)) {
                list.add(definition);
            }
        }
        return list;
    }
}
