/*
 * Read-only parsed gift with no setters, so selectState reflects only what the answer held. Both
 * costs are strings as sent, and a caller parses whichever one type selects.
 */
package com.lordevel.sports.baselib.data;

/**
 * A gift that can be sent in a live room: type 1 costs integral (球票), others cost price (球钻).
 */
public class Gift {

    private String name;
    private String imgUrl;
    /**
     * animationUrl is separate from imgUrl, which is the static picture, and it can be null when
     * the answer has none.
     */
    private String animationUrl;
    private int type;
    private String integral;
    private String price;
    private boolean selectState;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public int getType() {
        return type;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelectState() {
        return selectState;
    }
}
