/*
 * Holds the tab items and builds each tab view for the TabSelector it is attached to.
 * notifyDataSetChanged asks that selector to rebuild every tab, and does nothing before
 * attachment.
 */
package com.lordevel.sports.common.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the items of a TabSelector and the view of each. setData keeps the given list, so
 * changes to it show after notifyDataSetChanged().
 */
public abstract class TabAdapter<T> {

    private List<T> data;
    private TabSelector<T> selector;

    public abstract View getView(ViewGroup parent, int position);

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // Missing data or an out-of-range position returns null instead of throwing, so
        // TabSelector.getCurrentItem is null when nothing is selected (-1).
        return data == null || position < 0 || position >= data.size() ? null : data.get(position);
    }

    public void notifyDataSetChanged() {
        if (selector != null) {
            selector.rebuild();
        }
    }

    void attach(TabSelector<T> selector) {
        this.selector = selector;
    }
}
