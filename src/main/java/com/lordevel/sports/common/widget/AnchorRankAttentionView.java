/*
 * A text button whose label and selected state follow one integer state set through
 * setAttentionIsBottom.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lordevel.sports.baselib.R;

/**
 * The state button of a ranking row: 0 the fan is live now, 1 the user follows them, 2 follow.
 */
public class AnchorRankAttentionView extends AppCompatTextView {

    public AnchorRankAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttentionIsBottom(int state) {
        // Any state other than 0 or 1 falls to the follow label. Only state 1 sets selected, so a
        // selector drawable can style the followed case.
        setText(state == 0 ? R.string.l1_rank_live : state == 1 ? R.string.l1_rank_followed : R.string.l1_rank_follow);
        setSelected(state == 1);
    }
}
