/*
 * Gives every screen one call for turning a possibly null nickname into display text.
 */
package com.lordevel.sports.zb1.utils;

import com.lordevel.sports.zb2.util.Utils;

/**
 * Texts that name a user.
 */
public class ShareTextUitl {

    /** The nickname as shown; a missing one is empty. */
    public static String displayName(String nickname) {
        return Utils.nullStringToEmpty(nickname);
    }
}
