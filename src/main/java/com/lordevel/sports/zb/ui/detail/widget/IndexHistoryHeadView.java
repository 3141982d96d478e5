/*
 * Inflates its head layout into itself as a vertical LinearLayout and offers one setter for each
 * part. The three row setters share setRow, which finds a row by id and writes the texts into that
 * row's three columns in order. The company click listener is set on the company text view itself,
 * so only taps on that text trigger it.
 */
package com.lordevel.sports.zb.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.zb.R;

/**
 * Head of an odds-history list: the index type, the company (tap to change it), and the latest
 * line's three column titles, rates and values.
 */
public class IndexHistoryHeadView extends LinearLayout {

    public IndexHistoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot set to true the inflated children go directly under this view, which
        // lets the setters below find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.m2_index_history_head, this, true);
    }

    public void setTypeName(String name) {
        ((TextView) findViewById(R.id.m2_head_type)).setText(name);
    }

    public void setCompanyName(String name) {
        ((TextView) findViewById(R.id.m2_head_company)).setText(name);
    }

    public void setCompanyClickListener(View.OnClickListener listener) {
        findViewById(R.id.m2_head_company).setOnClickListener(listener);
    }

    public void setTitles(String first, String second, String third) {
        setRow(R.id.m2_head_titles, first, second, third);
    }

    public void setRates(String first, String second, String third) {
        setRow(R.id.m2_head_rates, first, second, third);
    }

    public void setValues(String first, String second, String third) {
        setRow(R.id.m2_head_values, first, second, third);
    }

    /**
     * Texts map by position, first to column 0, second to column 1 and third to column 2; each row
     * layout must contain all three column ids, and every caller here passes exactly three texts.
     */
    private void setRow(int rowId, String... texts) {
        View row = findViewById(rowId);
        int[] columns = {R.id.m2_col0, R.id.m2_col1, R.id.m2_col2};
        for (int i = 0; i < columns.length; i++) {
            ((TextView) row.findViewById(columns[i])).setText(texts[i]);
        }
    }
}
