/*
 * Binds each HistoryHonor to one text row as its name, two spaces, then its seasons. String
 * concatenation turns a null name or null seasons into the word null rather than failing.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.api.data.HistoryHonor;
import com.lordevel.sports.zb.R;

import java.util.List;

/**
 * Rows of a team's honours: the title and the seasons it was won.
 */
public class MatchLibTeamDetailInfoHisteryDialogAdapter extends BaseQuickAdapter<HistoryHonor, BaseViewHolder> {

    public MatchLibTeamDetailInfoHisteryDialogAdapter(List<HistoryHonor> data) {
        super(R.layout.m2_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryHonor item, int position) {
        helper.setText(R.id.m2_text, item.getName() + "  " + item.getSeasons());
    }
}
