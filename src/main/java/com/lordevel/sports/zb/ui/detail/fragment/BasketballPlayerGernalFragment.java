/*
 * Shows a player's name, position and shirt number from an info object that the owning page pushes
 * in. setPlayerInfo stores the object and fills the views at once only when a view already exists;
 * otherwise the later initData call fills them, so the page may hand over the info before or after
 * the view is built. The arguments carry the player and team ids under fixed keys.
 */
package com.lordevel.sports.zb.ui.detail.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lordevel.sports.baselib.api.data.BasketBallPlayerInfo;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.zb.R;

/**
 * The overview tab of a player's page: the profile handed over by the page (setPlayerInfo).
 */
public class BasketballPlayerGernalFragment extends BaseFragment {
    private BasketBallPlayerInfo info;

    public static BasketballPlayerGernalFragment newInstance(String playerId, String teamId) {
        return withArguments(new BasketballPlayerGernalFragment(), playerId, teamId);
    }

    /**
     * Generic so the football subclass can reuse the same argument keys and get its own type back
     * without a cast.
     */
    static <F extends BasketballPlayerGernalFragment> F withArguments(F fragment, String playerId, String teamId) {
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putString("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows the player's profile. */
    public void setPlayerInfo(BasketBallPlayerInfo info) {
        this.info = info;
        if (getView() != null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m2_player_overview;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // With null info the views keep their layout texts, for example before the page has loaded
        // the profile.
        if (info != null) {
            ((TextView) findView(R.id.m2_player_name)).setText(info.cnPlayerName + " " + info.enPlayerName);
            ((TextView) findView(R.id.m2_player_position)).setText(info.position);
            ((TextView) findView(R.id.m2_player_number)).setText(info.shirtNumber);
        }
    }
}
