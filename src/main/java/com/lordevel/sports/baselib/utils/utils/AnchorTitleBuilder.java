/*
 * equals is called on the "14" literal, so a null or any other type id gets the common icon
 * without an exception.
 */
package com.lordevel.sports.baselib.utils.utils;

import com.lordevel.sports.baselib.R;

/**
 * The icon of an anchor section title by its type id ("14": rookie anchors); other types have the common one.
 */
public class AnchorTitleBuilder {

    public static int getIconRes(String typeId) {
        return "14".equals(typeId) ? R.drawable.l1_title_rookie : R.drawable.l1_title_common;
    }
}
