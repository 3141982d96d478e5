/*
 * Single-method callback taking three position-and-data pairs; OptionPickerView fills only the
 * first pair.
 */
package com.lordevel.sports.common.widget.picker.listener;

import androidx.annotation.Nullable;

/**
 * Told the picked option of each column of an OptionPickerView (unused columns: -1 and null).
 */
public interface OnOptionSelectedListener<T> {
    void onOptionsSelected(int opt1Pos, @Nullable T opt1Data, int opt2Pos, @Nullable T opt2Data, int opt3Pos, @Nullable T opt3Data);
}
