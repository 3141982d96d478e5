// Stand-in for the IM client's connection-status observer (IM not rebuilt): gets RongYun's status codes.
package com.lordevel.sports.common.im.iminterface;

public interface IIMUserOnlineStatus {

    void onStatusChanged(int status);
}
