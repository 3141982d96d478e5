/*
 * Holds the image URL returned after an upload.
 */
package com.lordevel.sports.user.data;

/**
 * Answer of a file upload: where the uploaded image is served.
 */
public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
