package com.lordevel.sports.common.manager;

/**
 * The stream addresses of an anchor's live show.
 */
public class LiveVideoManager extends BaseLiveVideoManager {
}
