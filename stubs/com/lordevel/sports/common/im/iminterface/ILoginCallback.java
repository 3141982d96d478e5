// Stand-in for the IM client's login callback (IM not rebuilt).
package com.lordevel.sports.common.im.iminterface;

public interface ILoginCallback {

    void onFail(int errorCode);

    void onSuccess(String userId, String token);
}
