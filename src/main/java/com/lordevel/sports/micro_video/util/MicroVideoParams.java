/*
 * Reads single entries from the short-video start-params map. It also passes a video list from the
 * caller to the page through one static field. A caller sets the list before starting the page,
 * and the page reads it once, which clears it.
 */
package com.lordevel.sports.micro_video.util;

import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.common.data.bean.MicroVideo;

import java.util.List;
import java.util.Map;

/**
 * The short-video page's start params (a map of strings: position, authorId, pageNum, pageSize,
 * isEnableLoadMore ...) and the list a caller hands over to it.
 */
public class MicroVideoParams {
    /**
     * Static, so one list is shared across the whole process and kept referenced until
     * getVideoList reads it.
     */
    private static List<MicroVideo> videoList;

    public static int getPosition(Map<String, String> params) {
        return StringParser.toInt(params.get("position"));
    }

    public static String getUserId(Map<String, String> params) {
        return params.get("authorId");
    }

    /** Hands the list to the next short-video page started. */
    public static void setVideoList(List<MicroVideo> list) {
        videoList = list;
    }

    /** The list handed over, once: later pages start without it. */
    public static List<MicroVideo> getVideoList() {
        // Read then clear: the first caller gets the list and any later caller gets null until
        // setVideoList runs again.
        List<MicroVideo> list = videoList;
        videoList = null;
        return list;
    }
}
