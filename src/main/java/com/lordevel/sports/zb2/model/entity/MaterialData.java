/*
 * Read-only list item with id, title and nickname as text; it has no setters.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A material in a list.
 */
public class MaterialData {
    private String id;
    private String title;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }
}
