/*
 * Holds followed match lists per game in one synchronized singleton. setCollectionList stores a
 * copy, getCollectionList hands out a copy, and removeCollection deletes a match from every stored
 * list.
 */
package com.lordevel.sports.manager;

import com.lordevel.sports.baselib.data.MatchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Match lists shared by the match pages for the whole app run: the followed esports matches per game.
 */
public class MatchListManager {
    private static MatchListManager instance;
    /**
     * Keyed by game number; a game never set has no entry.
     */
    private final Map<Integer, List<MatchItem>> collections = new HashMap<>();

    public static synchronized MatchListManager getInstance() {
        if (instance == null) {
            instance = new MatchListManager();
        }
        return instance;
    }

    /**
     * Called once by the main screen at start.
     */
    public void init() {
    }

    public synchronized void setCollectionList(int game, List<MatchItem> list) {
        // Copies the list so later changes by the caller do not reach the stored one. A null list
        // throws.
        collections.put(game, new ArrayList<>(list));
    }

    /** The game's followed matches as last loaded, less those unfollowed since. */
    public synchronized List<MatchItem> getCollectionList(int game) {
        List<MatchItem> list = collections.get(game);
        // Returns a fresh copy, or an empty list for an unknown game, so callers may edit the
        // result freely.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void removeCollection(String matchId) {
        for (List<MatchItem> list : collections.values()) {
            // Searches every game's list, since a match id alone does not say which game it
            // belongs to. matchId must not be null.
            list.removeIf(item -> matchId.equals(item.getMatchId()));
        }
    }
}
