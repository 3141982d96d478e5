/*
 * Wraps a platform CalendarView in a popup view. Any date change the calendar reports becomes one
 * listener call and closes the popup, so each pick is one-shot. setDateRange limits the choices
 * through the calendar's own min and max dates, in epoch milliseconds.
 */
package com.lordevel.sports.common.widget.calendar;

import android.content.Context;
import android.widget.CalendarView;

import com.lordevel.sports.common.widget.xpopup.BasePopupView;

/**
 * Calendar popup: a picked day within the range goes to the listener (month 1-based) and closes the popup.
 */
public class CalendarDialog extends BasePopupView {
    private final CalendarView calendarView;
    private OnDateSelectListener listener;

    public CalendarDialog(Context context) {
        super(context);
        calendarView = new CalendarView(context);
        addView(calendarView);
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            if (listener != null) {
                // CalendarView months run 0 to 11, hence the +1; the last argument is always 0
                // here.
                listener.onDateSelect(year, month + 1, day, 0);
            }
            dismiss();
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setDateRange(long startMs, long endMs) {
        calendarView.setMinDate(startMs);
        calendarView.setMaxDate(endMs);
    }

    public interface OnDateSelectListener {
        void onDateSelect(int year, int month, int day, int open);
    }
}
