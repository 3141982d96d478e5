/*
 * Builds a vertical column of text tabs in code, one for each enabled sport or game in a fixed
 * order, with search always added last. Every tab's click calls the single listener with its
 * MatchEnum's desc and code.
 */
package com.lordevel.sports.zb.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.config.match.MatchConfig;
import com.lordevel.sports.config.match.MatchESportConfig;

/**
 * The other-sports page's floating tab bar: one tab per enabled sport or game, then search. A tap hands the tab's
 * name and code to the listener.
 */
public class MatchTennisBaseBallTab extends LinearLayout {
    private OnMatchTabSelectedListener listener;

    public MatchTennisBaseBallTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The call order sets the tab order; a disabled entry leaves no gap.
        addTab(MatchEnum.TENNIS_BALL, MatchConfig.isTennisEnabled());
        addTab(MatchEnum.BASE_BALL, MatchConfig.isBaseballEnabled());
        addTab(MatchEnum.LOL, MatchESportConfig.isLolEnabled());
        addTab(MatchEnum.DOTA, MatchESportConfig.isDotaEnabled());
        addTab(MatchEnum.CS, MatchESportConfig.isCsEnabled());
        addTab(MatchEnum.KOG, MatchESportConfig.isKogEnabled());
        addTab(MatchEnum.SEARCH, true);
    }

    private void addTab(MatchEnum match, boolean enabled) {
        if (!enabled) {
            return;
        }
        TextView tab = new TextView(getContext());
        tab.setText(match.desc);
        // Padding values are in pixels, so the tab size varies with screen density.
        tab.setPadding(16, 12, 16, 12);
        tab.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set after construction; until then,
            // taps do nothing.
            if (listener != null) {
                listener.onMatchTabSelected(match.desc, match.code);
            }
        });
        addView(tab);
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMatchTabSelectedListener {
        void onMatchTabSelected(String desc, int type);
    }
}
