/*
 * A bottom dialog wrapping a one-column option picker of seasons. Callers chain setSeasons,
 * setSelectedSeason and the listener before showing it. initData loads the list and moves the
 * picker to the first season whose year equals the selected one's. Cancel only dismisses; confirm
 * passes the picker's current item to the listener, when one is set, and then dismisses.
 */
package com.lordevel.sports.zb.ui.match.dialog;

import android.text.TextUtils;

import com.lordevel.sports.baselib.api.data.MatchLibTeamSeason;
import com.lordevel.sports.common.base.BaseDialogFragment;
import com.lordevel.sports.common.widget.picker.OptionPickerView;
import com.lordevel.sports.zb.R;

import java.util.List;

/**
 * Bottom picker of a season (preselected by year); confirm hands the pick to the listener.
 */
public class TeamSeasonSelectDialog extends BaseDialogFragment {

    public interface OnSeasonSelectListener {
        void onSelect(MatchLibTeamSeason season);
    }

    private List<MatchLibTeamSeason> seasons;
    private MatchLibTeamSeason selected;
    private OnSeasonSelectListener listener;
    private OptionPickerView<MatchLibTeamSeason> picker;

    public TeamSeasonSelectDialog setSeasons(List<MatchLibTeamSeason> seasons) {
        this.seasons = seasons;
        return this;
    }

    public TeamSeasonSelectDialog setSelectedSeason(MatchLibTeamSeason season) {
        this.selected = season;
        return this;
    }

    public TeamSeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lr2;
    }

    @Override
    protected void initView() {
        picker = findView(R.id.xjv);
        setShowBottom(true);
    }

    @Override
    protected void initData() {
        // The seasons must be set before the view is built, because the list is read here without
        // a null check.
        picker.setData(seasons);
        // With no selection, or no season of the same year, the picker keeps its default position.
        // For example, years 2022 and 2023 with 2023 selected picks index 1. TextUtils.equals also
        // treats two null years as equal.
        for (int i = 0; selected != null && i < seasons.size(); i++) {
            if (TextUtils.equals(seasons.get(i).getYear(), selected.getYear())) {
                picker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @Override
    protected void bindListeners() {
        findView(R.id.xji).setOnClickListener(v -> dismiss());
        findView(R.id.xjz).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(picker.getOpt1SelectedData());
            }
            dismiss();
        });
    }
}
