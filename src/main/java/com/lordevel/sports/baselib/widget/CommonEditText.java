/*
 * Keeps the icon set by setRightIcon in the end compound-drawable slot. A finger lift in the strip
 * at the right edge, as wide as the icon plus the right padding, clears the text.
 */
package com.lordevel.sports.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with an optional icon at its end; tapping the icon clears the text.
 */
public class CommonEditText extends AppCompatEditText {

    private Drawable rightIcon;

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightIcon(int drawableRes) {
        rightIcon = ContextCompat.getDrawable(getContext(), drawableRes);
        if (rightIcon != null) {
            // setCompoundDrawablesRelative draws with the bounds already set, so the icon needs
            // its intrinsic size here or it would have empty bounds.
            rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Whatever start, top and bottom drawables are already set stay in place; only the end one
        // is replaced.
        setCompoundDrawablesRelative(drawables[0], drawables[1], rightIcon, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightIcon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - rightIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
