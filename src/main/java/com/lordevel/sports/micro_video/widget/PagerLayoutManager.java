/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager. A PagerSnapHelper is attached when
 * the RecyclerView attaches, and a child attach/detach listener reports the first page and each
 * page that leaves. When scrolling goes idle, the snapped page is reported as selected and the
 * video of the following item is preloaded. The direction of the last vertical scroll is kept in
 * scrolledBy so a page release can say whether the move was towards the next page.
 */
package com.lordevel.sports.micro_video.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.micro_video.adapter.MicroVideoAdapter;
import com.lordevel.sports.micro_video.cache.PreloadManager;

/**
 * A list that moves one full page at a time (PagerSnapHelper) and tells its listener which page
 * comes to rest and which leaves; on each selected page the next video is preloaded.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private PreloadManager preloadManager;
    private RecyclerView recyclerView;
    /**
     * dy of the last vertical scroll: positive towards later items. Only scrollVerticallyBy
     * updates it.
     */
    private int scrolledBy;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    public void setPreloadManager(PreloadManager preloadManager) {
        this.preloadManager = preloadManager;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The snap helper has to be attached before findSnapView can return the page in
        // onScrollStateChanged.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // Fires whenever the attached child is the only one laid out, which is the case
                // for the first page.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete(child);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
                if (listener != null) {
                    // isNext is true when the last dy was zero or positive, meaning the list moved
                    // towards later items.
                    listener.onPageRelease(scrolledBy >= 0, getPosition(child), child);
                }
            }
        });
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrolledBy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Selection is reported only once scrolling has come to rest.
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View page = snapHelper.findSnapView(this);
        if (page == null) {
            return;
        }
        int position = getPosition(page);
        // isBottom is true for the last item of the adapter.
        listener.onPageSelected(position, position == getItemCount() - 1, page);
        preloadNext(position);
    }

    private void preloadNext(int position) {
        // Preloading needs a PreloadManager and a MicroVideoAdapter. It reads recyclerView, which
        // onAttachedToWindow sets, so it must run after attach.
        if (preloadManager != null && recyclerView.getAdapter() instanceof MicroVideoAdapter) {
            MicroVideoAdapter adapter = (MicroVideoAdapter) recyclerView.getAdapter();
            MicroVideo next = adapter.getItem(position + 1);
            // Nothing is preloaded when the adapter returns no item for the next position.
            if (next != null) {
                preloadManager.preload(next.getPlayUrl());
            }
        }
    }
}
