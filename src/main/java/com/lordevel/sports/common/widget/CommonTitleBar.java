/*
 * Builds a title bar from the common_title_bar layout and keeps its back button and centre title.
 * At construction it tints both with the day text colour over the day background, and only then.
 * The back button's click goes to the listener when one is set; otherwise it finishes the activity
 * found by unwrapping the context. setStatusBarMode uses that same lookup to switch the status-bar
 * icon style.
 */
package com.lordevel.sports.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordevel.sports.baselib.R;

/**
 * Title bar: a back button on the left and a centred title, in day colours. Clicks are reported to the OnTitleBarListener with an action code; with no listener the
 * back button finishes the hosting activity.
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_BUTTON = 2;

    /** One click on the title bar: the view, its ACTION_* code and an extra string. */
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views to this bar, so the two ids
        // looked up below must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftImageButton = findViewById(R.id.common_title_left);
        centerTextView = findViewById(R.id.common_title_center);
        leftImageButton.setOnClickListener(v -> {
            // A listener replaces the default entirely: once one is set, the back button no longer
            // finishes the activity by itself.
            if (listener != null) {
                listener.onClicked(v, ACTION_LEFT_BUTTON, null);
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_title_bg_day));
        int textColor = ContextCompat.getColor(context, R.color.common_title_text_day);
        centerTextView.setTextColor(textColor);
        // The back icon gets the title's colour as a tint filter.
        leftImageButton.setColorFilter(textColor);
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain, e.g. a ContextThemeWrapper around an Activity. An application
        // context ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setCenterTitle(String title) {
        centerTextView.setText(title);
    }

    /** The view a layout puts inside the bar, after the bar's own back button and title; null when none. */
    public View getRightCustomView() {
        // Only index 2 is checked, so a fourth or later child is never returned.
        return getChildCount() > 2 ? getChildAt(2) : null;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public void setLeftImageResource(Drawable drawable) {
        leftImageButton.setImageDrawable(drawable);
    }

    /** The status-bar icons over the bar: 0 dark (day), 1 light (night). */
    public void setStatusBarMode(int mode) {
        Activity activity = findActivity(getContext());
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // The read-modify-write keeps the other system UI flags. Mode 0 adds the
            // light-status-bar flag, and every other value clears it.
            decor.setSystemUiVisibility(mode == 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
