/*
 * Wraps a single WheelView that fills the width and forwards each styling and data setter to it.
 * The color and divider setters take resource ids, resolved against this view's context. Selection
 * is read and written through the wheel. The options listener is adapted from the wheel's
 * one-column callback, with the two unused columns filled as -1 and null.
 */
package com.lordevel.sports.common.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordevel.sports.common.widget.picker.listener.OnOptionSelectedListener;

import java.util.List;

/**
 * A one-column option picker: a WheelView of the options. The listener hears each option the user
 * picks, in the first column.
 */
public class OptionPickerView<T> extends FrameLayout {

    private final WheelView<T> optionsWv1;

    public OptionPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        optionsWv1 = new WheelView<>(context);
        // The wheel sets its own exact height from row height times visible rows, so WRAP_CONTENT
        // is enough here.
        addView(optionsWv1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<T> data) {
        optionsWv1.setData(data);
    }

    public void setTextSize(float size, boolean isSp) {
        optionsWv1.setTextSize(size, isSp);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        optionsWv1.setAutoFitTextSize(autoFit);
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        optionsWv1.setSelectedItemTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setNormalItemTextColorRes(int colorRes) {
        optionsWv1.setNormalItemTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        optionsWv1.setLineSpacing(spacing, isDp);
    }

    public void setVisibleItems(int count) {
        optionsWv1.setVisibleItems(count);
    }

    public void setShowDivider(boolean show) {
        optionsWv1.setShowDivider(show);
    }

    public void setDividerColorRes(int colorRes) {
        optionsWv1.setDividerColorRes(colorRes);
    }

    public void setDividerHeight(float height) {
        optionsWv1.setDividerHeight(height);
    }

    public WheelView<T> getOptionsWv1() {
        return optionsWv1;
    }

    public void setOpt1SelectedPosition(int position) {
        // The wheel ignores out-of-range positions and keeps its old selection; this call does not
        // reach the options listener.
        optionsWv1.setSelectedPosition(position);
    }

    public T getOpt1SelectedData() {
        return optionsWv1.getSelectedItem();
    }

    public void setOnOptionsSelectedListener(OnOptionSelectedListener<T> listener) {
        // Fires only for user selections that change the position, from a scroll settling or a
        // tap. Expects a non-null listener, since the lambda calls it unchecked.
        optionsWv1.setOnItemSelectedListener((position, item) ->
                listener.onOptionsSelected(position, item, -1, null, -1, null));
    }
}
