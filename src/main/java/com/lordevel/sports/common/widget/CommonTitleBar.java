package com.lordevel.sports.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordevel.sports.baselib.R;

/**
 * Title bar: a back button on the left, a centred title and a slot for a custom view on the
 * right. Clicks are reported to the OnTitleBarListener with an action code; with no listener the
 * back button finishes the hosting activity.
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    /** One click on the title bar: the view, its ACTION_* code and an extra string. */
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ViewGroup rightCustomLayout;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftImageButton = findViewById(R.id.common_title_left);
        centerTextView = findViewById(R.id.common_title_center);
        rightCustomLayout = findViewById(R.id.common_title_right);
        leftImageButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(v, ACTION_LEFT_BUTTON, null);
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        setStatusBarMode(0);
    }

    private static Activity findActivity(Context context) {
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

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public void setLeftImageResource(Drawable drawable) {
        leftImageButton.setImageDrawable(drawable);
    }

    /** The right-hand slot; a custom view put there is its first child. */
    public View getRightCustomView() {
        return rightCustomLayout.getChildCount() > 0 ? rightCustomLayout.getChildAt(0) : rightCustomLayout;
    }

    /** 1: night colours, 0: day colours. */
    public void setStatusBarMode(int mode) {
        boolean night = mode == 1;
        setBackgroundColor(ContextCompat.getColor(getContext(), night ? R.color.common_title_bg_night : R.color.common_title_bg_day));
        int textColor = ContextCompat.getColor(getContext(), night ? R.color.common_title_text_night : R.color.common_title_text_day);
        centerTextView.setTextColor(textColor);
        leftImageButton.setColorFilter(textColor);
    }
}
