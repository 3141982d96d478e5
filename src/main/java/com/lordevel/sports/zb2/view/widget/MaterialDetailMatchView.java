/*
 * Builds two stacked TextViews in code, teams above the pick, and fills them in setData. The
 * two-argument constructor lets the view be declared in XML layouts.
 */
package com.lordevel.sports.zb2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.MaterialDetailMatch;

/**
 * A match of a material: the teams, and the author's pick once the material is unlocked.
 */
public class MaterialDetailMatchView extends LinearLayout {

    private final TextView teamsText;
    private final TextView pickText;

    public MaterialDetailMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        teamsText = new TextView(context);
        pickText = new TextView(context);
        addView(teamsText);
        addView(pickText);
    }

    /** Binds the match; the pick shows only when unlocked. */
    public void setData(MaterialDetailMatch match, String prophecyResult, boolean unlocked) {
        // The host team comes first, as in "A VS B".
        teamsText.setText(match.getHostTeamName() + " VS " + match.getGuestTeamName());
        // While locked, the text is the z2_pick_locked string, so the pick is never put on screen.
        pickText.setText(unlocked ? match.getPick() : getContext().getString(R.string.z2_pick_locked));
    }
}
