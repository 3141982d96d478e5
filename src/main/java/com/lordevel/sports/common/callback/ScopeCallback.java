/*
 * Pairs success and failure callbacks with the ViewModel a request belongs to; getViewModel hands
 * that ViewModel back to the code that runs the request.
 */
package com.lordevel.sports.common.callback;

import androidx.lifecycle.ViewModel;

/**
 * Result of a request made for a ViewModel: a BaseViewModel disposes the request when it is
 * cleared.
 */
public abstract class ScopeCallback<T> {
    private final ViewModel viewModel;

    public ScopeCallback(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, String msg);
}
