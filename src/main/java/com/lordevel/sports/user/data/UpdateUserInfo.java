/*
 * Event payload describing a profile change. All values are set once in the constructor, and type
 * says which of them is meaningful.
 */
package com.lordevel.sports.user.data;

/**
 * KEY_UpdateUserInfo event: which part of the profile changed (type) and its new value.
 */
public class UpdateUserInfo {
    /**
     * Selects which field carries the change; the other fields may be null.
     */
    private int type;
    private String phone;
    private String areaNo;
    private String nickName;
    private String avatar;
    private String signature;

    public UpdateUserInfo(int type, String phone, String areaNo, String nickName, String avatar, String signature) {
        this.type = type;
        this.phone = phone;
        this.areaNo = areaNo;
        this.nickName = nickName;
        this.avatar = avatar;
        this.signature = signature;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
