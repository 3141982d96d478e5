/*
 * Text view that displays a MaterialLabel by showing its text.
 */
package com.lordevel.sports.zb2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lordevel.sports.zb2.entity.MaterialLabel;

/**
 * Shows a MaterialLabel.
 */
public class MaterialLabelView extends AppCompatTextView {

    public MaterialLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the whole text with the label's text; label must be non-null.
     */
    public void setLabel(MaterialLabel label) {
        setText(label.getText());
    }
}
