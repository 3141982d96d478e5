/*
 * Reuses the basketball overview tab unchanged: newInstance goes through withArguments so the
 * bundle keys match, and setFootballPlayerInfo only forwards to setPlayerInfo.
 */
package com.lordevel.sports.zb.ui.detail.fragment;

import com.lordevel.sports.baselib.api.data.BasketBallPlayerInfo;

/**
 * The overview tab of a football player's page.
 */
public class FootballPlayerGernalFragment extends BasketballPlayerGernalFragment {

    public static FootballPlayerGernalFragment newInstance(String playerId, String teamId) {
        return withArguments(new FootballPlayerGernalFragment(), playerId, teamId);
    }

    /** Shows the player's profile. */
    public void setFootballPlayerInfo(BasketBallPlayerInfo info) {
        setPlayerInfo(info);
    }
}
