/*
 * Shows a filter-name banner on a score list and hides it again after a delay. updateFilterHeader
 * and updateFilterHint show their view, set its text from the config name and queue a hide message
 * 3000 ms later on a main-looper Handler. When that message arrives, the handler calls the same
 * method with false. Messages are dropped once the fragment's activity is gone or finishing.
 */
package com.lordevel.sports.zb.ui.match.scorelist.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lordevel.sports.baselib.data.match.MatchFilterConfig;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.widget.FilterHeaderView;
import com.lordevel.sports.zb.R;

public class FilterHandlerHelper {
    /**
     * Used only to check its activity before a delayed message acts.
     */
    private BaseScoreListFragment fragment;
    private MatchFilterConfig filterConfig;
    private FilterHeaderView filterHeaderView;

    public FilterHandlerHelper(BaseScoreListFragment fragment, MatchFilterConfig filterConfig, FilterHeaderView filterHeaderView) {
        this.fragment = fragment;
        this.filterConfig = filterConfig;
        this.filterHeaderView = filterHeaderView;
    }

    // 消息: 1 隐藏筛选头部, 41 隐藏筛选提示, 2 显示筛选头部
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can arrive after the screen has closed; this check turns them into
            // no-ops then.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            if (1 == msg.what) {
                updateFilterHeader(false);
            } else if (41 == msg.what) {
                updateFilterHint(false);
            } else if (2 == msg.what) {
                updateFilterHeader(true);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A new show cancels the pending hide and queues a fresh one, so the banner stays 3 s after
     * the last show; shows at 0 s and 2 s hide it at 5 s. A null config or an empty name hides the
     * header instead.
     */
    public void updateFilterHeader(boolean isShow) {
        if (filterHeaderView != null) {
            if (filterConfig != null && !TextUtils.isEmpty(filterConfig.getName())) {
                if (isShow) {
                    handler.removeMessages(1);
                    filterHeaderView.setFilterText(AppUtils.getString(R.string.vh, filterConfig.getName()));
                    if (filterHeaderView.getVisibility() != View.VISIBLE) {
                        filterHeaderView.setVisibility(View.VISIBLE);
                    }
                    handler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    handler.removeMessages(2);
                    if (filterHeaderView.getVisibility() != View.GONE) {
                        filterHeaderView.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
        if (filterHeaderView != null && filterHeaderView.getVisibility() != View.GONE) {
            filterHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same timing as the header, but for the hint view with message 41.
     */
    public void updateFilterHint(boolean isShow) {
        if (filterHeaderView != null && filterConfig != null && !TextUtils.isEmpty(filterConfig.getName())) {
            if (isShow) {
                handler.removeMessages(41);
                filterHeaderView.setFilterText(AppUtils.getString(R.string.vh, filterConfig.getName()));
                if (filterHeaderView.getFilterHintView().getVisibility() != View.VISIBLE) {
                    filterHeaderView.getFilterHintView().setVisibility(View.VISIBLE);
                }
                handler.sendEmptyMessageDelayed(41, 3000);
            } else {
                handler.removeMessages(2);
                if (filterHeaderView.getFilterHintView().getVisibility() != View.GONE) {
                    filterHeaderView.getFilterHintView().setVisibility(View.GONE);
                }
            }
        } else if (filterHeaderView != null && filterHeaderView.getFilterHintView().getVisibility() != View.GONE) {
            filterHeaderView.getFilterHintView().setVisibility(View.GONE);
        }

        // Runs after either branch: whenever the whole header is gone, the hint view is set
        // visible.
        if (filterHeaderView != null && filterHeaderView.getVisibility() == View.GONE) {
            filterHeaderView.getFilterHintView().setVisibility(View.VISIBLE);
        }
    }
}
