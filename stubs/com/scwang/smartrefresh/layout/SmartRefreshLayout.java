// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): a layout around one content
// view. Pulling down past the top of the content (or autoRefresh()) starts a refresh and calls the refresh
// listener; pulling up past its end (or autoLoadMore()) starts a load-more. The header/footer view shows while
// the refresh/load-more runs, until finishRefresh()/finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragMode = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                placeHeader((RefreshHeader) child);
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                placeFooter((RefreshFooter) child);
            }
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    /** Whether the view, or a shown view inside it (as 1.x finds the scrolling view in its content), can scroll. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartRefresh() {
        return enableRefresh && !refreshing && !loading;
    }

    private boolean canStartLoadMore() {
        return enableLoadMore && !noMoreData && !refreshing && !loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContentView();
                if (dy > touchSlop && canStartRefresh() && (content == null || !canScroll(content, -1))) {
                    dragMode = DRAG_REFRESH;
                } else if (dy < -touchSlop && canStartLoadMore() && (content == null || !canScroll(content, 1))) {
                    dragMode = DRAG_LOAD_MORE;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return canStartRefresh() || canStartLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && canStartRefresh()) {
                        dragMode = DRAG_REFRESH;
                    } else if (dy < -touchSlop && canStartLoadMore()) {
                        dragMode = DRAG_LOAD_MORE;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                int mode = dragMode;
                dragMode = DRAG_NONE;
                // Unlike the library, nothing moves while the finger drags, neither the header nor
                // the content; the header only appears once a release past triggerDistance starts
                // the refresh.
                if (mode == DRAG_REFRESH && distance >= triggerDistance) {
                    autoRefresh();
                } else if (mode == DRAG_LOAD_MORE && -distance >= triggerDistance) {
                    autoLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null && refreshHeader.getView().getParent() == this) {
            removeView(refreshHeader.getView());
        }
        if (header != null) {
            placeHeader(header);
        } else {
            refreshHeader = null;
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null && refreshFooter.getView().getParent() == this) {
            removeView(refreshFooter.getView());
        }
        if (footer != null) {
            placeFooter(footer);
        } else {
            refreshFooter = null;
        }
        return this;
    }

    private void placeHeader(RefreshHeader header) {
        refreshHeader = header;
        placeEdgeView(header.getView(), Gravity.TOP, refreshing);
    }

    private void placeFooter(RefreshFooter footer) {
        refreshFooter = footer;
        placeEdgeView(footer.getView(), Gravity.BOTTOM, loading);
    }

    private void placeEdgeView(View view, int gravity, boolean visible) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        if (view.getParent() == this) {
            view.setLayoutParams(params);
        } else {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, params);
        }
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if pulled: false when refresh is off or something is already running. */
    @Override
    public boolean autoRefresh() {
        if (!canStartRefresh()) {
            return false;
        }
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            // The listener runs at once here, inside autoRefresh; the library first animates the
            // header open and calls onRefresh only when that animation ends.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as if pulled: false when load-more is off, there is no more data, or something runs. */
    @Override
    public boolean autoLoadMore() {
        if (!canStartLoadMore()) {
            return false;
        }
        loading = true;
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(VISIBLE);
        }
        if (loadMoreListener != null) {
            // onLoadMore is also called at once here, where the library first slides the footer
            // into view.
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /** Ends the running refresh; as in 1.1, a refresh that ends this way lets load-more ask again. */
    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            noMoreData = false;
        }
        refreshing = false;
        if (refreshHeader != null) {
            // The header is hidden at once here, where the library animates it closed.
            refreshHeader.getView().setVisibility(GONE);
        }
        return this;
    }

    /** Ends the running load-more. */
    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(GONE);
        }
        return this;
    }

    /** Ends the load-more and allows no further one. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    /** Allows loading more again. */
    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }
}
