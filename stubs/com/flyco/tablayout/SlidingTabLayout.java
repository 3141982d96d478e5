// Stand-in for the FlycoTabLayout fork's SlidingTabLayout (com.flyco.tablayout, not served), under the member
// names the app calls: a horizontal row of text tabs, optionally bound to a ViewPager, with an indicator line
// under the selected tab. Tapping a tab selects it (and its page) and calls onTabSelect, or onTabReselect when it
// is already the current one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#FF2C2A29");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#FF8E8E93");

    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabSelection();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#FF0385FF"));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One tab per title; tapping a tab shows its page. */
    public void setViewPager(ViewPager viewPager, List<String> titles) {
        // A null pager and null or empty titles are accepted here; FlycoTabLayout's setViewPager
        // throws IllegalStateException for a null pager or adapter, for empty titles, or for a
        // title count that differs from the page count.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            currentTab = viewPager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    /** Tabs without a ViewPager. */
    public void setTitles(String[] titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(Arrays.asList(titles));
        }
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the titles and marks the current one. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int padding = (int) (12 * density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (currentTab >= titles.size()) {
            currentTab = titles.isEmpty() ? 0 : titles.size() - 1;
        }
        updateTabSelection();
    }

    private void onTabClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        currentTab = position;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // Always a smooth scroll, because setSnapOnTabClick has no effect here; when that flag
            // is set, FlycoTabLayout switches the page without animation on a tab tap.
            viewPager.setCurrentItem(position, true);
        }
        updateTabSelection();
    }

    /** The fork's setTabLayoutGravity: where the tabs sit in the strip. */
    public void setTabLayoutGravity(int gravity) {
        tabsContainer.setGravity(gravity);
    }

    /** The fork's image badge: shows (or hides) the drawable after the title of the tab at index. */
    public void setImageBadge(int index, boolean show, int drawableRes) {
        if (index >= 0 && index < getTabCount()) {
            ((TextView) tabsContainer.getChildAt(index)).setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? drawableRes : 0, 0);
        }
    }

    /** setMsgMargin(index, leftPadding, bottomPadding): the badge's distance from the title, in dp. */
    public void setMsgMargin(int index, float leftPadding, float bottomPadding) {
        // Only the horizontal gap is used, and bottomPadding is ignored; FlycoTabLayout's
        // setMsgMargin also raises the badge by bottomPadding.
        if (index >= 0 && index < getTabCount()) {
            ((TextView) tabsContainer.getChildAt(index)).setCompoundDrawablePadding((int) (leftPadding * density));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /** Whether a tapped tab is shown without scrolling the pager (kept; the pager is always set directly). */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View selectedTab = tabsContainer.getChildAt(currentTab);
        if (selectedTab != null) {
            final View tab = selectedTab;
            post(new Runnable() {
                @Override
                public void run() {
                    int left = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                    smoothScrollTo(Math.max(0, left), 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float indicatorHeight = 2 * density;
        float indicatorWidth = 16 * density;
        float center = tabsContainer.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        float bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2, bottom - indicatorHeight, center + indicatorWidth / 2, bottom,
                indicatorPaint);
    }
}
