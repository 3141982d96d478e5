/*
 * Builds the wheel on a vertical RecyclerView whose adapter makes one TextView row per item, or
 * per item times 1000 when cyclic, mapping each row back to an item by row modulo item count.
 * Padding of half the visible rows above and below lets the first and last items reach the middle,
 * and a LinearSnapHelper settles scrolling on a row. Style setters call refresh, which redoes
 * padding, rebinds rows and scrolls the selection into the middle slot. Selection changes go
 * through select, which notifies only when the position changes.
 */
package com.lordevel.sports.common.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of options: a vertical list showing visibleItems rows, the selected one in the middle
 * between two divider lines. Scrolling settles a row in the middle and selects it; a tap on a row
 * selects it. Items show their toString(); cyclic wheels repeat the list.
 */
public class WheelView<T> extends RecyclerView {

    /** Told the new position and item after a user selection. */
    interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    /**
     * The starting row of a cyclic wheel sits in the middle round, so about 500 rounds can be
     * scrolled either way before an end.
     */
    private static final int CYCLIC_ROUNDS = 1000;

    private final List<T> items = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private final Paint dividerPaint = new Paint();
    private float textSize;
    private int selectedColor = 0xFF222222;
    private int normalColor = 0xFF999999;
    private int lineSpacing;
    private int visibleItems = 5;
    private boolean autoFit;
    private boolean showDivider;
    private boolean cyclic;
    /**
     * Index into items, not into adapter rows; kept in range by setSelectedPosition's check and
     * select's modulo, and reset to 0 by setData.
     */
    private int selectedPosition;
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        super(context);
        textSize = sp(16);
        lineSpacing = dp(16);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        // Rows must draw into the padding, or the rows above and below the middle slot would be
        // clipped away.
        setClipToPadding(false);
        setAdapter(new RowAdapter());
        // After a fling the snap helper settles a row; onScrollStateChanged then selects the row
        // under the view's center.
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Resetting avoids indexing past the end of a shorter new list.
        selectedPosition = 0;
        refresh();
    }

    void setTextSize(float size, boolean isSp) {
        textSize = isSp ? sp(size) : size;
        refresh();
    }

    void setAutoFitTextSize(boolean autoFit) {
        this.autoFit = autoFit;
        refresh();
    }

    void setSelectedItemTextColor(int color) {
        selectedColor = color;
        refresh();
    }

    void setNormalItemTextColor(int color) {
        normalColor = color;
        refresh();
    }

    void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? dp(spacing) : (int) spacing;
        refresh();
    }

    void setVisibleItems(int count) {
        visibleItems = count;
        refresh();
    }

    void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    void setDividerColorRes(int colorRes) {
        dividerPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    void setDividerHeight(float height) {
        dividerPaint.setStrokeWidth(height);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh();
    }

    void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    void setSelectedPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            refresh();
        }
    }

    T getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedPosition);
    }

    private int rowHeight() {
        // Example: 16sp at density 3 is 48px of text, (int)(48*1.2)=57, plus 16dp=48px of spacing
        // gives 105px per row.
        return (int) (textSize * 1.2f) + lineSpacing;
    }

    private int centerRow() {
        // Example: 10 items with 3 selected on a cyclic wheel give 10*500+3 = 5003, a row in the
        // middle round showing item 3.
        return cyclic ? items.size() * (CYCLIC_ROUNDS / 2) + selectedPosition : selectedPosition;
    }

    private void refresh() {
        // Integer halving: 5 visible rows give 2 rows of padding on each side, leaving the middle
        // slot for the selection.
        int padding = rowHeight() * (visibleItems / 2);
        setPadding(0, padding, 0, padding);
        getAdapter().notifyDataSetChanged();
        // Offset 0 counts from the top padding, so this puts the selected row in the middle slot.
        layoutManager.scrollToPositionWithOffset(centerRow(), 0);
    }

    private void select(int row) {
        if (items.isEmpty()) {
            return;
        }
        // Adapter rows wrap back to items, e.g. row 5003 with 10 items is item 3.
        int position = row % items.size();
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        getAdapter().notifyDataSetChanged();
        if (changed && listener != null) {
            listener.onItemSelected(position, items.get(position));
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is always exactly visibleItems rows, whatever the parent offers; the width
        // follows the parent's spec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(rowHeight() * visibleItems, MeasureSpec.EXACTLY));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View middle = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
            if (middle != null) {
                select(getChildAdapterPosition(middle));
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (showDivider) {
            // The dividers frame the middle slot: one at the bottom of the top padding and one a
            // row height below it.
            float top = getPaddingTop();
            c.drawLine(0, top, getWidth(), top, dividerPaint);
            c.drawLine(0, top + rowHeight(), getWidth(), top + rowHeight(), dividerPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private class RowAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int row) {
            TextView text = (TextView) holder.itemView;
            // The modulo also maps cyclic rows back to items; nothing is bound for an empty list,
            // since the item count is then 0.
            int position = row % items.size();
            // Reset on every bind because style setters can change the row height after a holder
            // was created.
            text.getLayoutParams().height = rowHeight();
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // auto-fit shrinks a long option to the row's width instead of cutting it
            text.setMaxLines(1);
            if (autoFit) {
                // Auto-size shrinks down to 8px in 1px steps, with the upper bound at the text
                // size but never below 9px, so the range stays valid.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(text, 8, (int) Math.max(9, textSize), 1,
                        TypedValue.COMPLEX_UNIT_PX);
            } else {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            text.setText(String.valueOf(items.get(position)));
            text.setTextColor(position == selectedPosition ? selectedColor : normalColor);
            text.setOnClickListener(v -> {
                // Uses the holder's current adapter position rather than the bound row, so a
                // recycled holder selects its present row; the scroll then brings that row to the
                // middle slot.
                select(holder.getAdapterPosition());
                layoutManager.scrollToPositionWithOffset(holder.getAdapterPosition(), 0);
            });
        }

        @Override
        public int getItemCount() {
            return cyclic ? items.size() * CYCLIC_ROUNDS : items.size();
        }
    }
}
