/*
 * Mutable event with public fields. The constructor stores whatever it is passed, so for camera or
 * crop results photo and pathStr can be null and a receiver must check them.
 */
package com.lordevel.sports.baselib.data.event;

import android.net.Uri;

/**
 * A photo result for the authentication picture: photo_or_camera 1 = picked from the gallery (photo and
 * pathStr set), 2 = taken with the camera, 3 = returned from cropping.
 */
public class PhotoCameraUserAuthenticationBean {
    /**
     * Only 1, 2 and 3 are given a meaning; other values are not rejected here.
     */
    public int photo_or_camera;
    public Uri photo;
    public String pathStr;

    public PhotoCameraUserAuthenticationBean(int photo_or_camera, Uri photo, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.photo = photo;
        this.pathStr = pathStr;
    }
}
