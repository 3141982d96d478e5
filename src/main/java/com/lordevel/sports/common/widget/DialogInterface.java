/*
 * Reports the chosen item and its position in the dialog's list.
 */
package com.lordevel.sports.common.widget;

/**
 * Callback for a picked item of a list dialog.
 */
public interface DialogInterface<T> {
    void onItemClick(T item, int position);
}
