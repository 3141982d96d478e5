package com.lordevel.sports.manager;

/**
 * Match lists shared by the match pages for the whole app run.
 */
public class MatchListManager {
    private static MatchListManager instance;

    public static synchronized MatchListManager getInstance() {
        if (instance == null) {
            instance = new MatchListManager();
        }
        return instance;
    }

    /**
     * Called once by the main screen at start; no list is kept yet.
     */
    public void init() {
    }
}
