/*
 * A follow toggle made of a centred TextView on a background. Its text is kept in step with the
 * view's selected state by overriding setSelected.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordevel.sports.baselib.R;

/**
 * Follow button: selected means followed, and the text says so.
 */
public class FollowLayout1 extends FrameLayout {

    private final TextView textView;

    public FollowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Twelve dp of horizontal padding, truncated to whole pixels: density 2.75 gives 33.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setBackgroundResource(R.drawable.common_follow_bg);
        updateText();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateText();
    }

    /**
     * Replaces the default common_follow_bg background.
     */
    public void setRootViewBg(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved through the context.
     */
    public void setTextColor(int colorRes) {
        textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void updateText() {
        // textView is still null if setSelected runs during the superclass constructor, so the
        // check avoids a failure then.
        if (textView != null) {
            textView.setText(isSelected() ? R.string.common_followed : R.string.common_follow);
        }
    }
}
