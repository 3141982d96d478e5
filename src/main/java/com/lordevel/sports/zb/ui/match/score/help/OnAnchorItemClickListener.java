/*
 * Pairs two callbacks: onItemClick receives the tapped item directly, while onItemChildClick
 * receives the adapter and the view, and the item is found by position.
 */
package com.lordevel.sports.zb.ui.match.score.help;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Taps on a match card: the card itself, or a child view of it (the appointment button).
 */
public interface OnAnchorItemClickListener<T> {
    void onItemClick(T item, int position);

    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
