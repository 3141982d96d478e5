/*
 * Serializable argument of the material detail page; the constructor sets only the id, so
 * showVideo reads false and the live-room code 0 for objects built here.
 */
package com.lordevel.sports.zb1.data;

import java.io.Serializable;

/**
 * Which material the detail page shows, whether it shows the live video, and the code of the
 * live room it was opened from.
 */
public class MaterialDetailParams implements Serializable {
    private String id;
    private boolean showVideo;
    private int fromActivityHasCode;

    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getFromActivityHasCode() {
        return fromActivityHasCode;
    }
}
