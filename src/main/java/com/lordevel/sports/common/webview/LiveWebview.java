/*
 * A WebView with JavaScript switched on from construction, opening a page by URL through loadAnim.
 */
package com.lordevel.sports.common.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * A web view playing an animation page over a hidden live video.
 */
public class LiveWebview extends WebView {

    /**
     * Only this constructor exists, so the view is created in code rather than inflated from a
     * layout.
     */
    public LiveWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void loadAnim(String url) {
        loadUrl(url);
    }
}
