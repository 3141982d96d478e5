package com.lordevel.sports.common.sharesdk;

/**
 * What is shared: a title and a text.
 */
public class ShareSdkParamBean {

    private final String title;
    private final String text;

    public ShareSdkParamBean(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
