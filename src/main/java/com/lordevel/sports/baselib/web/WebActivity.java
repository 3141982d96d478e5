/*
 * Shows one web page. The static start methods pack url, title and title-bar flag into an Intent
 * and getIntentData reads them back. initView configures the WebView and the title bar, and
 * initData loads the url. Load progress and page titles arrive through the WebChromeClient.
 */
package com.lordevel.sports.baselib.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;

/**
 * Web page screen: a title bar (the given title, or the page's own title when none is given)
 * over a WebView loading "url". Back goes back in the page history first.
 */
public class WebActivity extends SystemBarActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHOW_TITLE_BAR = "showTitleBar";

    private CommonTitleBar titleBar;
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private String title;

    /**
     * The shorter overloads forward to the seven-argument start with flag false and extra null.
     */
    public static void start(Context context, String url, String title, boolean showTitleBar, int type) {
        start(context, url, title, showTitleBar, false, type, null);
    }

    public static void start(Context context, String url, String title, boolean showTitleBar, boolean flag, int type) {
        start(context, url, title, showTitleBar, flag, type, null);
    }

    public static void start(Context context, String url, String title, boolean showTitleBar, boolean flag, int type, String extra) {
        // A null context or an empty url starts nothing, so callers get no error for a missing
        // link.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW_TITLE_BAR, showTitleBar);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_web_activity;
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        // Null until initView assigns it.
        return titleBar;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        titleBar = findView(R.id.xw);
        webView = findView(R.id.common_web_view);
        progressBar = findView(R.id.common_web_progress);
        // When the extra is absent the title bar defaults to visible; setCenterTitle gets the
        // title even when it is null.
        titleBar.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_TITLE_BAR, true) ? View.VISIBLE : View.GONE);
        titleBar.setCenterTitle(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again whenever a later report
                // is below 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's own title is used only when no title came in the Intent.
                if (TextUtils.isEmpty(title)) {
                    titleBar.setCenterTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            // Sending the left button through onBackPressed gives it the same history-first
            // behaviour as the system back key.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super so its resources are released while the Activity
        // is being torn down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
