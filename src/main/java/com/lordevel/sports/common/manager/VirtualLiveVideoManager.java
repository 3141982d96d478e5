package com.lordevel.sports.common.manager;

/**
 * The stream addresses of a robot anchor's show; the room requests them with a Referer header and may set a
 * high-definition URL it requested.
 */
public class VirtualLiveVideoManager extends BaseLiveVideoManager {
}
