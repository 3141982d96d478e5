/*
 * Inflates a fixed row layout into itself and keeps its three child views, which the chainable
 * setters write to. The label and value setters only change text. The switch setters also make the
 * switch visible, so the switch keeps whatever visibility the layout gives it until one of them is
 * called. setEnabled passes the state down to all three children so they show as disabled
 * together.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lordevel.sports.baselib.R;

/**
 * A settings row: a label on the left, a value on the right and an optional switch at the end
 * (shown once a switch state or listener is set).
 */
public class SuperTextView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;
    private final SwitchCompat switchView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this (true) makes the inflated children descendants of this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.common_super_text_view, this, true);
        leftTextView = findViewById(R.id.common_super_left);
        rightTextView = findViewById(R.id.common_super_right);
        switchView = findViewById(R.id.common_super_switch);
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        leftTextView.setEnabled(enabled);
        rightTextView.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }
}
