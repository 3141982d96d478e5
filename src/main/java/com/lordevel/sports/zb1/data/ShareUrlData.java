/*
 * Holds the one field read from the short-url response: the short url.
 */
package com.lordevel.sports.zb1.data;

/**
 * Body of the short-url response (ShareUrlProvider.getShareUrl).
 */
public class ShareUrlData {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
