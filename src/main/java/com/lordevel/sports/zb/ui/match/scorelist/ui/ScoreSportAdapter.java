/*
 * Binds match rows of a score list: each item is cast to MatchScheduleScoreBean, and its wrapped
 * match fills the league, team names, score and the lg7 star. A row tap reaches the dialog
 * interface only after setInDialog(true) and setCustomDialogInterface have both been called. Taps
 * on lg7 go to the adapter's child-click listener instead.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.common.widget.DialogInterface;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.data.MatchScheduleScoreBean;

import java.util.List;

/**
 * Match rows of a sport's score list: league, teams, score and the follow star (child view lg7,
 * selected when followed). Shown in a dialog, a tap on a row is handed to the dialog's interface.
 */
public class ScoreSportAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean inDialog;
    private DialogInterface<MultiItemEntity> dialogInterface;

    public ScoreSportAdapter(List<MultiItemEntity> data) {
        super(data);
        // Item types 0, 1 and 2 all inflate the same row layout, so a row looks the same whatever
        // type its item reports.
        addItemType(0, R.layout.m2_score_row);
        addItemType(1, R.layout.m2_score_row);
        addItemType(2, R.layout.m2_score_row);
        setOnItemClickListener((adapter, view, position) -> {
            // Both values are read at tap time, so they may be set after construction; if either
            // is missing, the tap is dropped.
            if (inDialog && dialogInterface != null) {
                dialogInterface.onItemClick(getItem(position), position);
            }
        });
    }

    public void setInDialog(boolean inDialog) {
        this.inDialog = inDialog;
    }

    public void setCustomDialogInterface(DialogInterface<MultiItemEntity> dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Every item must be a MatchScheduleScoreBean; any other MultiItemEntity makes this cast
        // throw a ClassCastException.
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();
        // Status 1 shows "-" instead of a score; otherwise the host and guest scores are joined
        // with a colon, so 2 and 1 give "2:1".
        helper.setText(R.id.m2_row_league, match.getLeagueName())
                .setText(R.id.m2_row_host, match.getHostTeamName())
                .setText(R.id.m2_row_score, match.getStatus() == 1 ? "-" : match.getHostTeamScore() + ":" + match.getGuestTeamScore())
                .setText(R.id.m2_row_guest, match.getGuestTeamName());
        // The star is selected only when focus is 1, and any other value clears it; this matters
        // because row views are reused.
        helper.getView(R.id.lg7).setSelected(match.focus == 1);
        // Registers lg7 as a child view, so its taps go to the child-click listener and not to the
        // row's item-click handler.
        helper.addOnClickListener(R.id.lg7);
    }
}
