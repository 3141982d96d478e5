/*
 * Both factories apply one rule: null or "" gives null instead of a label, so callers must check
 * the result.
 */
package com.lordevel.sports.zb2.entity;

import android.text.TextUtils;

/**
 * The author's platform or level label; none for an empty one.
 */
public class MaterialLabelCreator {

    public static MaterialLabel platform(String label) {
        return TextUtils.isEmpty(label) ? null : new MaterialLabel(label);
    }

    public static MaterialLabel level(String label) {
        return TextUtils.isEmpty(label) ? null : new MaterialLabel(label);
    }
}
