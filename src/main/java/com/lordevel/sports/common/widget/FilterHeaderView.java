/*
 * Builds a match-list header in code. init creates a day-tab row with a calendar button, then a
 * filter text and a filter hint below. setDateList fills the row from MatchDateBean entries and
 * keeps the beans in dates in the same order as the tab views, so index i means the same day in
 * both. Taps go through selectIndex, which updates both and tells the OnDateItemClickListener;
 * setSelectDate marks a day without telling it.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.baselib.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Header of a match list: a row of day tabs with a calendar button, and the filter line (its text and hint).
 */
public class FilterHeaderView extends LinearLayout {
    /**
     * These views stay null until init runs, so every setter that touches them needs init called
     * first.
     */
    private LinearLayout dateRow;
    private TextView calendarButton;
    private TextView filterText;
    private TextView filterHint;
    private final List<MatchDateBean> dates = new ArrayList<>();
    private OnDateItemClickListener dateListener;

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the header's views. */
    public void init() {
        // Clearing first lets init run again without doubling the views, but a calendar listener
        // set earlier is lost with the old button.
        removeAllViews();
        LinearLayout top = new LinearLayout(getContext());
        dateRow = new LinearLayout(getContext());
        top.addView(dateRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        calendarButton = new TextView(getContext());
        calendarButton.setText("日历");
        top.addView(calendarButton);
        addView(top);
        filterText = new TextView(getContext());
        filterHint = new TextView(getContext());
        filterHint.setText("筛选");
        addView(filterText);
        addView(filterHint);
    }

    public void setDateList(List<MatchDateBean> list, String selectedDate) {
        dates.clear();
        dates.addAll(list);
        dateRow.removeAllViews();
        for (int i = 0; i < dates.size(); i++) {
            MatchDateBean bean = dates.get(i);
            // The bean's selected flag is recomputed here by comparing formatted dates with
            // selectedDate, whatever value the bean was created with.
            bean.selected = TimeUtils.formatDate(bean.date).equals(selectedDate);
            TextView item = new TextView(getContext());
            // The label is the formatted date without its first five characters.
            item.setText(TimeUtils.formatDate(bean.date).substring(5));
            item.setSelected(bean.selected);
            final int index = i;
            item.setOnClickListener(v -> selectIndex(index, true));
            dateRow.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void selectIndex(int index, boolean notify) {
        for (int i = 0; i < dates.size(); i++) {
            dates.get(i).selected = i == index;
            dateRow.getChildAt(i).setSelected(i == index);
        }
        // Taps pass notify true and setSelectDate passes false. Index -1 clears every tab without
        // a callback.
        if (notify && dateListener != null && index >= 0) {
            dateListener.onDateItemClick(dates.get(index), index);
        }
    }

    /** Marks the day tab of the date (none when it is not in the row). */
    public void setSelectDate(Date date) {
        int index = -1;
        for (int i = 0; i < dates.size(); i++) {
            // With repeated days, the last match wins.
            if (TimeUtils.formatDate(dates.get(i).date).equals(TimeUtils.formatDate(date))) {
                index = i;
            }
        }
        selectIndex(index, false);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.dateListener = listener;
    }

    public void setSelectDateListener(View.OnClickListener listener) {
        calendarButton.setOnClickListener(listener);
    }

    public void setFilterText(String text) {
        filterText.setText(text);
    }

    public View getFilterHintView() {
        return filterHint;
    }

    public interface OnDateItemClickListener {
        void onDateItemClick(MatchDateBean data, int index);
    }

    public static class MatchDateBean {
        private final Date date;
        /**
         * Written only by the header; the bean exposes no getter for it.
         */
        private boolean selected;

        public MatchDateBean(Date date, boolean selected) {
            this.date = date;
            this.selected = selected;
        }

        public Date getDate() {
            return date;
        }
    }
}
