/*
 * Holds one immutable label text. MaterialLabelCreator builds these and returns null instead of an
 * empty label.
 */
package com.lordevel.sports.zb2.entity;

/**
 * A label shown by an author's name.
 */
public class MaterialLabel {
    private final String text;

    public MaterialLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
