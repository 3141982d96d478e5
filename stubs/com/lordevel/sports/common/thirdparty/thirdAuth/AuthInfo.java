// Stand-in for the third-party sign-in credential: third-party sign-in is not rebuilt here.
package com.lordevel.sports.common.thirdparty.thirdAuth;

public class AuthInfo {
    private String code;
    private String openId;

    public String getCode() {
        return code;
    }

    public String getOpenId() {
        return openId;
    }
}
