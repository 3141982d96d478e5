/*
 * Shows one match of a material being published as a vertical stack: first a team line, then a row
 * of tappable odds. setData stores the ranks and hands off to updateData, which clears and
 * rebuilds every child from the model. Each option's click handler then edits the model's
 * selected-odd list directly, so that list is the shared state callers read back through getData.
 */
package com.lordevel.sports.zb2.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.zb2.model.entity.MatchInfoBean;
import com.lordevel.sports.zb2.model.entity.MaterialOddViewModel;
import com.lordevel.sports.zb2.model.entity.MaterialPublishMatchViewModel;
import com.lordevel.sports.zb2.model.entity.OddInfoBean;

/**
 * A match on the publish page: the teams (with their ranks) and the outcomes of its play (win,
 * draw when the play has one, lose) to choose from. A tap chooses or drops an outcome: up to two
 * for a single match, one each when the material has two matches.
 */
public class MaterialPublishMatchView extends LinearLayout {

    private MaterialPublishMatchViewModel data;
    /**
     * Caps the selection: true allows one chosen outcome, false allows two.
     */
    private boolean multiple;
    private String hostRank;
    private String guestRank;

    public MaterialPublishMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MaterialPublishMatchViewModel getData() {
        return data;
    }

    /** First bind, with the teams' ranks. */
    public void setData(MaterialPublishMatchViewModel data, boolean multiple, String hostRank, String guestRank) {
        this.hostRank = hostRank;
        this.guestRank = guestRank;
        updateData(data, multiple);
    }

    /** Binds new data (e.g. changed odds); the outcomes are chosen again. */
    public void updateData(MaterialPublishMatchViewModel data, boolean multiple) {
        // Every call drops all children and builds fresh option views, which start unselected even
        // if the model's list already holds outcomes.
        this.data = data;
        this.multiple = multiple;
        removeAllViews();
        MatchInfoBean match = data.getMatch();
        TextView teams = new TextView(getContext());
        if (match != null) {
            // Ranks are wrapped only when present; e.g. host rank "3" with no guest rank gives
            // "[3]A VS B".
            teams.setText(rank(hostRank) + match.getHostTeamName() + " VS " + match.getGuestTeamName() + rank(guestRank));
        }
        addView(teams);
        OddInfoBean odd = data.getPlayOdd();
        if (odd != null) {
            LinearLayout outcomes = new LinearLayout(getContext());
            // Each option pairs its odds value with a result code: 3 for the first value, 1 for
            // the X value, 0 for the second.
            addOutcome(outcomes, odd.getValueForType1(), "3");
            addOutcome(outcomes, odd.getValueForTypeX(), "1");
            addOutcome(outcomes, odd.getValueForType2(), "0");
            addView(outcomes);
        }
    }

    private static String rank(String rank) {
        return TextUtils.isEmpty(rank) ? "" : "[" + rank + "]";
    }

    private void addOutcome(LinearLayout outcomes, String value, String result) {
        // Null or empty odds add no option, so the row holds two or three options.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView option = new TextView(getContext());
        option.setText(value);
        option.setPadding(24, 12, 24, 12);
        MaterialOddViewModel outcome = new MaterialOddViewModel(value, result);
        option.setOnClickListener(v -> {
            if (v.isSelected()) {
                // Deselecting removes every chosen entry whose getPtsResult(null) equals this
                // result code, not only the instance added here.
                data.getSelectOdd().removeIf(chosen -> chosen.getPtsResult(null).equals(result));
                v.setSelected(false);
            } else if (data.getSelectOdd().size() < (multiple ? 1 : 2)) {
                data.getSelectOdd().add(outcome);
                v.setSelected(true);
            }
        });
        outcomes.addView(option);
    }
}
