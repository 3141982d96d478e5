/*
 * Rewrites every text the view receives, including layout text, since the TextView constructor
 * also goes through setText.
 */
package com.lordevel.sports.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text written top to bottom, one character a line.
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Puts a newline between characters but not before the first, so "abc" becomes "a\nb\nc".
        // A null or empty text becomes an empty text.
        StringBuilder vertical = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                vertical.append(i == 0 ? "" : "\n").append(text.charAt(i));
            }
        }
        super.setText(vertical, type);
    }
}
