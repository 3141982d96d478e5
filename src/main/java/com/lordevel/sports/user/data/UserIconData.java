/*
 * One avatar choice in a picker list. The click flag marks the selected entry and is changed
 * through setClick.
 */
package com.lordevel.sports.user.data;

/**
 * One selectable avatar: its image URL and whether it is the selected one.
 */
public class UserIconData {
    private String strImage;
    /**
     * True for the entry currently marked as selected.
     */
    private boolean click;

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
