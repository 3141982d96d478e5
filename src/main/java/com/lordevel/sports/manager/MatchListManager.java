package com.lordevel.sports.manager;

/**
 * Match lists shared by the match pages for the whole app run.
 */
public class MatchListManager {
    private static MatchListManager instance;

    private boolean initialized = false;

    public static synchronized MatchListManager getInstance() {
        if (instance == null) {
            instance = new MatchListManager();
        }
        return instance;
    }

    /**
     * Called once by the main screen at start; later calls do nothing.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
