/*
 * A SmartRefreshLayout header built in code rather than from XML: a centred horizontal row holding
 * a spinner and a text, returned as its own view.
 */
package com.lordevel.sports.baselib.base.recycler.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header: a small spinner and a "refreshing" text.
 */
public class CommonRefreshHeader extends LinearLayout implements RefreshHeader {

    public CommonRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts dp to pixels by density. At density 3, 12dp becomes 36px of top and bottom
        // padding, and 20dp becomes a 60x60px spinner.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(R.string.common_refreshing);
        // Half the vertical padding is the gap between spinner and text, for example 18px at
        // density 3.
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
