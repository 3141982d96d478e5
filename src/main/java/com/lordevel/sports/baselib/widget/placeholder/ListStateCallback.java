/*
 * Shows a list request's outcome on a page. onSuccess extracts the rows with the rows function and
 * gives them to the adapter, then picks the placeholder's empty or content state from what the
 * adapter now holds. onFailed shows the error state. Both methods first check that the owner is
 * still active.
 */
package com.lordevel.sports.baselib.widget.placeholder;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.callback.LifecycleCallback;

import java.util.List;
import java.util.function.Function;

/**
 * Shows a list request's answer: the rows it carries in the adapter and the placeholder's content or empty state,
 * or the placeholder's error state with the server's message when it failed. Nothing is shown once the owner (the
 * activity, or the fragment's view) is destroyed.
 */
public class ListStateCallback<D, T> extends LifecycleCallback<D> {

    private final PlaceholderView stateView;
    private final BaseQuickAdapter<T, ?> adapter;
    private final String emptyMsg;
    private final Function<D, List<T>> rows;

    public ListStateCallback(LifecycleOwner owner, PlaceholderView stateView, BaseQuickAdapter<T, ?> adapter, String emptyMsg,
                             Function<D, List<T>> rows) {
        super(owner);
        this.stateView = stateView;
        this.adapter = adapter;
        this.emptyMsg = emptyMsg;
        this.rows = rows;
    }

    @Override
    public void onSuccess(D data) {
        if (!isActive()) {
            return;
        }
        // A null response, or a null list from rows, reaches setNewData as null. BaseQuickAdapter
        // swaps that for an empty list, so the check below sees zero rows and shows the empty
        // state.
        adapter.setNewData(data == null ? null : rows.apply(data));
        if (adapter.getData().isEmpty()) {
            stateView.showEmpty(emptyMsg);
        } else {
            stateView.showContent();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if (isActive()) {
            // The error code is ignored. An empty or null message falls back to the p_ string
            // before showError's own fallback is reached.
            stateView.showError(TextUtils.isEmpty(msg) ? stateView.getContext().getString(R.string.p_) : msg);
        }
    }
}
