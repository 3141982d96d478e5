/*
 * Applies status-bar and navigation-bar styling through ImmersionBar from three overridable
 * getters, and routes page-state calls to the PlaceholderView a subclass returns. Each page-state
 * method does nothing when getPlaceholderView() is null, which is the default.
 */
package com.lordevel.sports.common.base;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.widget.CommonTitleBar;

/**
 * Activity base with the status-bar styling (ImmersionBar), an optional title bar and the page
 * states (loading / empty / error) shown on getPlaceholderView().
 */
public abstract class SystemBarActivity extends BaseActivity {

    @Override
    protected void initImmersionBar() {
        // fitsSystemWindows(true) pads the content below the status bar, so layouts need no top
        // inset of their own.
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(getStatusBarDarkFont())
                .navigationBarColor(getNavigationBarColor())
                .fitsSystemWindows(true)
                .init();
    }

    /** Colour resource of the status bar. */
    protected int getStatusBarColor() {
        // Subclasses override these three getters to restyle one screen; initImmersionBar reads
        // them each time it runs.
        return R.color.common_status_bar;
    }

    /** Whether the status bar's icons are dark. */
    protected boolean getStatusBarDarkFont() {
        return true;
    }

    /** Colour resource of the navigation bar. */
    protected int getNavigationBarColor() {
        return R.color.common_navigation_bar;
    }

    /**
     * Returns null unless a subclass provides a title bar.
     */
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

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

    /**
     * With no placeholder view the listener is dropped, not stored for later.
     */
    public void setPageErrorRetryListener(View.OnClickListener listener) {
        PlaceholderView view = getPlaceholderView();
        if (view != null) {
            view.setPageErrorRetryListener(listener);
        }
    }
}
