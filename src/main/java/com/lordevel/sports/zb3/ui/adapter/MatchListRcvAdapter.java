/*
 * Binds MatchItem rows through BaseMultiItemQuickAdapter. The item's type picks the layout, and
 * match rows fill time, league, teams, score and status. Taps on lg7 and lg3 are reported through
 * the adapter's child-click listener.
 */
package com.lordevel.sports.zb3.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.data.MatchItem;
import com.lordevel.sports.zb3.R;

/**
 * Esports match rows: type 0 (going / upcoming) and 1 (finished) are match rows with the follow star (lg7) and the
 * detail area (lg3); type 2 is a date header or the 已结束 separator. The alternative typesetting puts the score
 * between the teams instead of after them.
 */
public class MatchListRcvAdapter extends BaseMultiItemQuickAdapter<MatchItem, BaseViewHolder> {
    /**
     * When true, every match row shows as followed, whatever its hasFollow value.
     */
    private boolean collection;

    public MatchListRcvAdapter(Context context) {
        this(context, false, 0);
    }

    public MatchListRcvAdapter(Context context, boolean altTypesetting, int matchListType) {
        // Starts with no data; rows arrive through the base adapter's data setters.
        super(null);
        addItemType(0, altTypesetting ? R.layout.esport_match_item_alt : R.layout.esport_match_item);
        addItemType(1, altTypesetting ? R.layout.esport_match_item_alt : R.layout.esport_match_item);
        addItemType(2, R.layout.esport_match_header);
    }

    /** Rows of the followed list. */
    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem item) {
        // Header rows set only the time view, which carries the date or separator text.
        if (item.getItemType() == 2) {
            helper.setText(R.id.esport_time, item.getMatchTimeStr());
            return;
        }
        helper.setText(R.id.esport_time, item.getMatchTimeStr())
                .setText(R.id.esport_league, item.getLeagueName())
                .setText(R.id.esport_host, item.getHostTeamName())
                .setText(R.id.esport_away, item.getAwayTeamName())
                .setText(R.id.esport_score, item.getHostBattleScore() + ":" + item.getAwayBattleScore())
                .setText(R.id.esport_status, item.getMatchStatusStr());
        // A row shows as followed when hasFollow is 1 or the adapter is in the followed list; e.g.
        // hasFollow 0 with collection true still reads "已关注".
        helper.getView(R.id.lg7).setSelected(item.getHasFollow() == 1 || collection);
        helper.setText(R.id.lg7, item.getHasFollow() == 1 || collection ? "已关注" : "关注");
        // Registers lg7 and lg3 for child-click callbacks, so the owner handles follow and detail
        // taps by view id.
        helper.addOnClickListener(R.id.lg7).addOnClickListener(R.id.lg3);
    }
}
