/*
 * Immutable event carrying search text. The history list posts it on a tap, and the results page
 * consumes it, ignoring an empty nickname.
 */
package com.lordevel.sports.zb2.model.entity;

/**
 * A special (expert) search for a nickname, posted on "KEY_MATERIAL_SPECIAL_SEARCH_EVENT".
 */
public class MaterialSpecialSearch {
    private final String nickname;

    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
