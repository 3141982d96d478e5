/*
 * Keeps one instance per sport type, created on first request under a class-wide lock. Each
 * instance maps a match id to its focus value, so every list of the same sport shares one map.
 */
package com.lordevel.sports.zb.ui.match.manager;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * One sport's score data shared by its lists: the followed state per match id.
 */
public class ScoreDataManager {
    private static final SparseArray<ScoreDataManager> MANAGERS = new SparseArray<>();

    private final Map<Integer, Integer> focus = new HashMap<>();

    public static synchronized ScoreDataManager getInstance(int sportType) {
        ScoreDataManager manager = MANAGERS.get(sportType);
        if (manager == null) {
            manager = new ScoreDataManager();
            MANAGERS.put(sportType, manager);
        }
        return manager;
    }

    /** Records that the match is followed (1) or not (0). */
    public void updateFocus(int matchId, int focus) {
        // A repeated match id overwrites its earlier value; for example, 1 and then 0 leaves 0.
        this.focus.put(matchId, focus);
    }
}
