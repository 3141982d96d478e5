/*
 * Holds the text of one system message. It is Serializable so it can travel in an Intent or
 * Bundle.
 */
package com.lordevel.sports.user.data;

import java.io.Serializable;

/**
 * A system message addressed to the user.
 */
public class MySystemMessageInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
