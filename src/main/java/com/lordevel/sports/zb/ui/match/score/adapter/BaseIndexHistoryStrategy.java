/*
 * Gives every index type one shared display of its odds history, so a subclass only passes its
 * name string and three column-title strings. getTitleView inflates the same row layout that the
 * adapter's rows use, so the header and the data columns line up. The adapter fills each row from
 * the item's index history and formats the item's odds time.
 */
package com.lordevel.sports.zb.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.data.IndexHistoryData;
import com.lordevel.sports.zb.data.IndexHistoryItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The odds-history columns shared by the index types: each row shows the line's three values and
 * its time, under a header row of the type's three column titles.
 */
abstract class BaseIndexHistoryStrategy implements IndexHistoryStrategy {
    private final int nameRes;
    /**
     * Exactly three ids are read. With fewer, getColumnTitles throws
     * ArrayIndexOutOfBoundsException; extra ids are ignored.
     */
    private final int[] columnRes;

    BaseIndexHistoryStrategy(int nameRes, int... columnRes) {
        this.nameRes = nameRes;
        this.columnRes = columnRes;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(nameRes);
    }

    @Override
    public String getName() {
        return AppUtils.getString(nameRes);
    }

    @Override
    public String[] getColumnTitles(IndexHistoryData data) {
        return new String[]{AppUtils.getString(columnRes[0]), AppUtils.getString(columnRes[1]), AppUtils.getString(columnRes[2])};
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.m2_index_row, parent, false);
        // Passing null works because the titles come only from columnRes, never from the data.
        String[] titles = getColumnTitles(null);
        ((TextView) view.findViewById(R.id.m2_col0)).setText(titles[0]);
        ((TextView) view.findViewById(R.id.m2_col1)).setText(titles[1]);
        ((TextView) view.findViewById(R.id.m2_col2)).setText(titles[2]);
        ((TextView) view.findViewById(R.id.m2_time)).setText(R.string.m2_index_time);
        return view;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int type) {
        return new BaseQuickAdapter<IndexHistoryItem, BaseViewHolder>(R.layout.m2_index_row) {
            @Override
            protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
                // An item without index history is shown with the values of a fresh
                // IndexHistoryData instead of failing on null.
                IndexHistoryData data = item.getIndexHistory() == null ? new IndexHistoryData() : item.getIndexHistory();
                // value0, valuex and value1 fill the three columns in order, under titles such as
                // home win, draw and away win for the European type.
                helper.setText(R.id.m2_col0, data.getValue0())
                        .setText(R.id.m2_col1, data.getValuex())
                        .setText(R.id.m2_col2, data.getValue1())
                        .setText(R.id.m2_time, formatTime(item.getOddTime()));
            }
        };
    }

    /** Epoch ms text as MM-dd HH:mm; anything else as it is. */
    private static String formatTime(String millis) {
        try {
            // A new formatter is built on each call and uses the device's locale and time zone.
            // Text that is not a whole number, and null, make parseLong throw
            // NumberFormatException, and that input is returned unchanged.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
