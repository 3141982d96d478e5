/*
 * Lays out one child per adapter item, each with width 0 and weight 1, so the tabs share the width
 * equally. rebuild runs on setAdapter and on the adapter's notifyDataSetChanged, recreating every
 * tab view and its click handler. The selection index survives a rebuild unless it is now past the
 * end. A tap goes first to the tab listener, then either re-reports the current item or goes
 * through setSelectItem, which updates every child's selected state and tells the item listener.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A strip of equally wide tabs whose views come from a TabAdapter. Tapping a tab selects it and
 * reports onItem; tapping the selected tab again reports onSelectedItem. setSelectItem selects
 * from code and reports onItem too. The selected tab's view is in the selected state.
 */
public class TabSelector<T> extends LinearLayout {

    public interface OnItemClickListener<T> {
        /** A tab became the selected one. */
        void onItem(T item, int position);

        /** The selected tab was tapped again. */
        void onSelectedItem(T item, int position);
    }

    private TabAdapter<T> adapter;
    private OnItemClickListener<T> onItemClickListener;
    private View.OnClickListener onTabClickListener;
    /**
     * -1 means no tab is selected; getCurrentItem then returns null through TabAdapter.getItem's
     * range check.
     */
    private int currentSelected = -1;

    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** Told of every tap on a tab (e.g. for haptic feedback). */
    public void setOnTabClickListener(View.OnClickListener listener) {
        this.onTabClickListener = listener;
    }

    void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click lambda keeps its own tab index.
            final int position = i;
            View view = adapter.getView(this, position);
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            view.setOnClickListener(v -> {
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(v);
                }
                if (position == currentSelected) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSelectedItem(adapter.getItem(position), position);
                    }
                } else {
                    setSelectItem(position);
                }
            });
        }
        // Example: a selection of 4 with only 3 new items drops to -1, so no tab is marked
        // selected and getCurrentItem returns null.
        if (currentSelected >= count) {
            currentSelected = -1;
        }
        updateSelectedViews();
    }

    public void setSelectItem(int position) {
        // Calls with no adapter or an out-of-range position are ignored without notifying. An
        // in-range position reports onItem even when it is already selected, unlike a tap on the
        // selected tab.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        currentSelected = position;
        updateSelectedViews();
        if (onItemClickListener != null) {
            onItemClickListener.onItem(adapter.getItem(position), position);
        }
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public T getCurrentItem() {
        return adapter == null ? null : adapter.getItem(currentSelected);
    }

    private void updateSelectedViews() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentSelected);
        }
    }
}
