/*
 * Callback base for anchor-home taps. Subclasses must handle item taps, while child-view taps do
 * nothing unless overridden.
 */
package com.lordevel.sports.main.ui.adapter.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Taps on one kind of the anchor home's items: the item, and the child views of rows that have some.
 */
public abstract class OnAnchorItemClickListener<T> {

    public abstract void onItemClick(T item, int position);

    public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
