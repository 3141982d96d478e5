/*
 * A lazily created, process-wide singleton with no state of its own. getInstance and release share
 * the class lock.
 */
package com.lordevel.sports.common.manager;

/**
 * The one video that plays inline in a list at a time. Nothing registers a player: release
 * only drops the manager, so the next getInstance starts empty.
 */
public class VideoPlayManager {
    private static VideoPlayManager instance;

    public static synchronized VideoPlayManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayManager();
        }
        return instance;
    }

    public void release() {
        synchronized (VideoPlayManager.class) {
            // Only the current instance clears the slot, so releasing an old reference leaves a
            // newer instance alone.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
