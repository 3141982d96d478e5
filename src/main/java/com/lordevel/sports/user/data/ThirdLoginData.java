/*
 * Third-party sign-in result: profile name and avatar, openId, provider type and whether the
 * account is bound to a phone. It is Serializable so it can be passed between screens.
 */
package com.lordevel.sports.user.data;

import java.io.Serializable;

/**
 * Third-party account data the backend returns for a sign-in: profile, ids and whether it is bound to a phone.
 */
public class ThirdLoginData implements Serializable {
    private String nickName;
    private String headImg;
    private String openId;
    private String thirdType;
    /**
     * The getter for this field is named isIsBind.
     */
    private boolean isBind;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getThirdType() {
        return thirdType;
    }

    /**
     * Reports whether the third-party account is already bound to a phone.
     */
    public boolean isIsBind() {
        return isBind;
    }
}
