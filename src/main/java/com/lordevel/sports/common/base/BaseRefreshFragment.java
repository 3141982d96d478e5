/*
 * Lets a fragment switch its page between loading, content, empty and error states through
 * whatever PlaceholderView a subclass returns; each call does nothing when there is no view.
 */
package com.lordevel.sports.common.base;

import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;

/**
 * BaseFragment with page states (loading / empty / error) shown on getPlaceholderView().
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    /**
     * Subclasses override this to supply the view; the default null turns every state method below
     * into a no-op.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void showPageLoading() {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showLoading();
        }
    }

    public void hidePageLoading() {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showContent();
        }
    }

    public void showPageEmpty(String msg) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showEmpty(msg);
        }
    }

    public void showPageError(String msg) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.showError(msg);
        }
    }
}
