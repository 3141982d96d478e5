/*
 * Holds the logged-in user and can travel between components as a Parcelable. The Parcel
 * constructor and writeToParcel move the thirteen fields in the same order, and CREATOR rebuilds
 * an instance through that constructor. Most fields have setters so the cached user can be edited
 * after a profile change, while isRes, integralAmount, balance, channel and tk are read-only here.
 */
package com.lordevel.sports.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as the backend returns it (Gson field names are the field names).
 */
public class UserInfo implements Parcelable {
    /**
     * A boxed Long, so an absent uid stays null. writeValue and readValue carry that null through
     * a Parcel, which writeLong could not do.
     */
    private Long uid;
    private String nickName;
    private String img;
    private String mobile;
    private String areaNo;
    private String token;
    private String isRes;
    /**
     * Kept as a string as sent; nothing here parses it.
     */
    private String integralAmount;
    /**
     * A string as sent; RouterIntent parses it and multiplies it by 100 for the balance page.
     */
    private String balance;
    private String personalDesc;
    private String modifyPwd;
    private String channel;
    private String tk;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        // The read order must match writeToParcel exactly. A new field has to be inserted at the
        // same place in both, or every later field is read shifted.
        uid = (Long) in.readValue(Long.class.getClassLoader());
        nickName = in.readString();
        img = in.readString();
        mobile = in.readString();
        areaNo = in.readString();
        token = in.readString();
        isRes = in.readString();
        integralAmount = in.readString();
        balance = in.readString();
        personalDesc = in.readString();
        modifyPwd = in.readString();
        channel = in.readString();
        tk = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeString(nickName);
        dest.writeString(img);
        dest.writeString(mobile);
        dest.writeString(areaNo);
        dest.writeString(token);
        dest.writeString(isRes);
        dest.writeString(integralAmount);
        dest.writeString(balance);
        dest.writeString(personalDesc);
        dest.writeString(modifyPwd);
        dest.writeString(channel);
        dest.writeString(tk);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Parcelable needs this to build typed arrays of the class.
            return new UserInfo[size];
        }
    };

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsRes() {
        return isRes;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }

    public String getChannel() {
        return channel;
    }

    public String getTk() {
        return tk;
    }
}
