/*
 * Read-only record holding a nickname and a creation date, both as text.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A purchase of the viewer's own material.
 */
public class MaterialBuy {
    private String nickname;
    private String createdDate;

    public String getNickname() {
        return nickname;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
