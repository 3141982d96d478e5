/*
 * Adapts the IM layer's status callback to LiveAnchorService. Each status code the IM client
 * reports is passed on unchanged to handleRongYunStatus, and no mapping, filtering or thread
 * switch happens on the way.
 */
package com.lordevel.sports1.app.imp;

import com.lordevel.sports.common.im.ThirdImClient;
import com.lordevel.sports.common.im.iminterface.IIMUserOnlineStatus;
import com.lordevel.sports1.app.service.LiveAnchorService;

/**
 * Hands the RongYun client's connection status to LiveAnchorService.
 */
public class IIMUserOnlineStatusRyStatus implements IIMUserOnlineStatus {
    private final LiveAnchorService service;

    public IIMUserOnlineStatusRyStatus(ThirdImClient client, LiveAnchorService service) {
        // Only the service is kept, and every later status change is forwarded to it.
        this.service = service;
    }

    @Override
    public void onStatusChanged(int status) {
        service.handleRongYunStatus(status);
    }
}
