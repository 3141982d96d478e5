/*
 * Holder for the extra anchor groups of the anchor home; it currently carries only the rookie
 * list.
 */
package com.lordevel.sports.baselib.data.live.data.entity;

import com.lordevel.sports.anchor.AnchorInfo;

import java.util.List;

/**
 * The anchor home's extra groups: the rookie anchors.
 */
public class Anchor {

    /**
     * Null when the answer has no such list.
     */
    private List<AnchorInfo> rookieMatch;

    public List<AnchorInfo> getRookieMatch() {
        return rookieMatch;
    }
}
