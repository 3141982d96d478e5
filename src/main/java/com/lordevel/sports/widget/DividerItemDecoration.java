/*
 * getItemOffsets() reserves divider space, and onDraw() paints it. onDraw() calls getItemOffsets()
 * again for each visible child, so the painted bars match the reserved gaps. The show setters
 * return the decoration for chaining and default to false, so with none called no space is
 * reserved. Bars are drawn beneath the items, spanning the parent's padded width inset by the
 * margins.
 */
package com.lordevel.sports.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal dividers of a colour and height (px) before the first row, between rows and after
 * the last row, each switched on separately; the margins inset them left and right.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int marginLeft;
    private final int marginRight;
    private boolean showFirst;
    private boolean showLast;
    private boolean showMiddle;

    public DividerItemDecoration(int color, int height, int marginLeft, int marginRight, int unused) {
        paint.setColor(color);
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public DividerItemDecoration showFirstDivider(boolean show) {
        showFirst = show;
        return this;
    }

    public DividerItemDecoration showLastDivider(boolean show) {
        showLast = show;
        return this;
    }

    public DividerItemDecoration showMiddleDivider(boolean show) {
        showMiddle = show;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        // With 3 rows, height 2 and every switch on: row 0 gets top 2 and bottom 2, row 1 gets
        // bottom 2, and row 2 gets bottom 2 through showLast.
        outRect.top = first && showFirst ? height : 0;
        // A one-row list is both first and last, so its top follows showFirst and its bottom
        // follows showLast.
        outRect.bottom = last ? (showLast ? height : 0) : (showMiddle ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            int left = parent.getPaddingLeft() + marginLeft;
            int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
            // One bar fills the child's top gap and one fills its bottom gap. A zero offset gives
            // a zero-height rectangle that paints nothing.
            c.drawRect(left, child.getTop() - offsets.top, right, child.getTop(), paint);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, paint);
        }
    }
}
