// Stand-in for the third-party sign-in callback: third-party sign-in is not rebuilt here.
package com.lordevel.sports.common.thirdparty.thirdAuth;

public interface AuthListener {
    void onAuthError(int type, int errCode, String info);

    void onAuthCancel(int type);

    void onAuthComplete(int type, AuthInfo authInfo);
}
