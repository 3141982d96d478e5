/*
 * Builds the follow row from two TextViews added in code: the follow label and the fans count. The
 * layout keeps its own copy of the count and of the follow state that count was given with.
 * setFollowState compares against that state to move the count, so callers set the count and its
 * state first, then the live follow state.
 */
package com.lordevel.sports.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.main.R;

/**
 * The live room's follow button with the anchor's fans count: 关注 or 已关注; hidden for the anchor themself.
 */
public class LiveFollowLayout extends LinearLayout {

    private final TextView followText;
    private final TextView fansText;
    /**
     * The last count shown, including any plus or minus one that setFollowState applied.
     */
    private long fansCount;
    /**
     * Starts false. setFansCount does not reset it, so a freshly loaded count needs a matching
     * setLastFollowState call, or the next setFollowState may move it wrongly.
     */
    private boolean lastFollowState;

    public LiveFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        followText = new TextView(context);
        fansText = new TextView(context);
        addView(followText);
        addView(fansText);
    }

    /** The follow state the fans count was given with. */
    public void setLastFollowState(boolean followed) {
        lastFollowState = followed;
    }

    public void setFansCount(long count) {
        fansCount = count;
        fansText.setText(String.valueOf(count));
    }

    public void setFansCountVisibility(boolean visible) {
        fansText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the follow state; a change since the count was given moves the count by one. */
    public void setFollowState(boolean isFollowed, boolean isSelf) {
        // Only the row's visibility depends on isSelf; the label, selection and count update
        // either way.
        setVisibility(isSelf ? View.GONE : View.VISIBLE);
        followText.setText(isFollowed ? R.string.l1_followed : R.string.l1_follow);
        setSelected(isFollowed);
        // Example: count 10 given while unfollowed, then setFollowState(true) shows 11 and stores
        // true. A later setFollowState(false) shows 10 again. A repeated call with the same state
        // changes nothing, and the count never drops below 0.
        if (isFollowed != lastFollowState) {
            setFansCount(Math.max(0, fansCount + (isFollowed ? 1 : -1)));
            lastFollowState = isFollowed;
        }
    }
}
