/*
 * Value object carrying what a share needs. Title, url, text, image url and site url are fixed at
 * construction, while the play id, the short-video flag and the share type can be set afterwards.
 * MicroVideoShareDialog reads the url, the short-video flag and the play id; ShareSdkUtils reads
 * the title and text.
 */
package com.lordevel.sports.common.sharesdk;

/**
 * What a share dialog shares: title, link, text, icon and, for a video, its id.
 */
public class ShareSdkParamBean {
    private final String title;
    private final String url;
    private final String text;
    private final String imageUrl;
    private final String siteUrl;
    /**
     * Set by the seven-argument constructor or by setPlayId, and null otherwise; it is the value
     * posted by the share statistics event.
     */
    private String playId;
    private String saasId;
    /**
     * Defaults to false; copying the link posts a statistics event only when this is true.
     */
    private boolean microVideo;
    private int shareType;

    public ShareSdkParamBean(String title, String url, String text, String imageUrl, String siteUrl) {
        this.title = title;
        this.url = url;
        this.text = text;
        this.imageUrl = imageUrl;
        this.siteUrl = siteUrl;
    }

    /**
     * Delegates the five common fields, then adds the video's play id and saasId.
     */
    public ShareSdkParamBean(String title, String url, String text, String imageUrl, String siteUrl, String playId,
                             String saasId) {
        this(title, url, text, imageUrl, siteUrl);
        this.playId = playId;
        this.saasId = saasId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public boolean isMicroVideo() {
        return microVideo;
    }

    public void setMicroVideo(boolean microVideo) {
        this.microVideo = microVideo;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
