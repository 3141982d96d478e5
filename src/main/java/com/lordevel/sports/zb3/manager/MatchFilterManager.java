/*
 * Lazy singleton that stores filter choices in SharedPreferences through SpUtil, with keys built
 * from the game code and the date.
 */
package com.lordevel.sports.zb3.manager;

import android.text.TextUtils;

import com.lordevel.sports.common.utils.SpUtil;

/**
 * The esports list's saved choices: the picked date per game and the leagues picked per game and date.
 */
public class MatchFilterManager {
    private static MatchFilterManager instance;

    public static synchronized MatchFilterManager getInstance() {
        if (instance == null) {
            instance = new MatchFilterManager();
        }
        return instance;
    }

    public void saveDate(int game, String date) {
        SpUtil.putString("MATCH_FILTER_DATE_" + game, date);
    }

    /** The league ids saved for the game and date (comma-separated), or null when none are saved. */
    public String[] getSelectedLeagueIds(int game, String date) {
        // For game 2 the key is "MATCH_FILTER_LEAGUES_2_" followed by the date string; a stored
        // "a,b" yields {"a", "b"}.
        String ids = SpUtil.getString("MATCH_FILTER_LEAGUES_" + game + "_" + date, "");
        return TextUtils.isEmpty(ids) ? null : ids.split(",");
    }

    public void saveLeagueIds(int game, String date, String[] leagueIds) {
        // Saving an empty array stores an empty string, which getSelectedLeagueIds then reports as
        // null, the same as never saved.
        SpUtil.putString("MATCH_FILTER_LEAGUES_" + game + "_" + date, TextUtils.join(",", leagueIds));
    }
}
