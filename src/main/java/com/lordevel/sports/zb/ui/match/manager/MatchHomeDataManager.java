package com.lordevel.sports.zb.ui.match.manager;

/**
 * State of the match tab shared by its pages.
 */
public class MatchHomeDataManager {
    private static MatchHomeDataManager instance;

    /**
     * True while the match tab is the selected main tab.
     */
    private boolean clickScore = false;

    public static synchronized MatchHomeDataManager getInstance() {
        if (instance == null) {
            instance = new MatchHomeDataManager();
        }
        return instance;
    }

    public boolean isClickScore() {
        return clickScore;
    }

    public void setClickScore(boolean clickScore) {
        this.clickScore = clickScore;
    }
}
