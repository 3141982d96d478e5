/*
 * Builds a WebView in code as the fragment's whole view, turns on JavaScript and DOM storage, and
 * loads the URL passed through newInstance's arguments; the WebView is destroyed along with the
 * view.
 */
package com.lordevel.sports.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page showing the web page at the "url" argument.
 */
public class H5WebFragment extends Fragment {

    private static final String KEY_URL = "url";

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private WebView webView;

    public static H5WebFragment newInstance(String url) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        // A missing or empty url leaves the WebView blank.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Destroying it before super releases the WebView's resources, and nulling the field
            // lets a later onCreateView build a fresh one.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
