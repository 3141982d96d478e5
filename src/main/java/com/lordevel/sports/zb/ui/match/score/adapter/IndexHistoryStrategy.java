/*
 * Contract for a strategy supplying a title, a name, column titles derived from an
 * IndexHistoryData, a title view built for a parent and view type, and a row adapter of
 * IndexHistoryItem chosen by an int type.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lordevel.sports.zb.data.IndexHistoryData;
import com.lordevel.sports.zb.data.IndexHistoryItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public interface IndexHistoryStrategy {
    String getTitle();

    String getName();

    String[] getColumnTitles(IndexHistoryData data);

    View getTitleView(Context context, ViewGroup parent, int viewType);

    BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int type);

}
