/*
 * A full-size overlay that is either hidden or showing one page state. Each show method sets the
 * spinner, image, message and retry button together, so the last call wins. showEmpty and
 * showError share showState, which differs from showLoading by hiding the spinner and showing an
 * image.
 */
package com.lordevel.sports.baselib.widget.placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordevel.sports.baselib.R;

/**
 * Page-state overlay: loading, empty (image + text) or error (image + text + retry button).
 * showContent() hides it so the page's content shows. Hidden until a state is shown.
 */
public class PlaceholderView extends FrameLayout {

    private final ProgressBar loadingView;
    private final ImageView stateImage;
    private final TextView messageView;
    private final TextView retryButton;
    /**
     * The image used by later showEmpty calls. setEmptyImage changes it without redrawing a state
     * already on screen.
     */
    private int emptyImageRes = R.drawable.common_placeholder_empty;

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_placeholder_view, this, true);
        loadingView = findViewById(R.id.common_placeholder_loading);
        stateImage = findViewById(R.id.common_placeholder_image);
        messageView = findViewById(R.id.common_placeholder_message);
        retryButton = findViewById(R.id.common_placeholder_retry);
        // Because it is clickable, the overlay takes touches itself, so views underneath cannot be
        // tapped while a state is shown.
        setClickable(true);
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        stateImage.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        // Shows the common_loading text under the spinner and overwrites any earlier message.
        messageView.setText(R.string.common_loading);
        retryButton.setVisibility(GONE);
    }

    public void showEmpty(String msg) {
        // A null or empty message falls back to the common_empty string, and the retry button
        // stays hidden.
        showState(emptyImageRes, TextUtils.isEmpty(msg) ? getContext().getString(R.string.common_empty) : msg, false);
    }

    public void showError(String msg) {
        showState(R.drawable.common_placeholder_error, TextUtils.isEmpty(msg) ? getContext().getString(R.string.common_error) : msg, true);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void setEmptyImage(int drawableRes) {
        emptyImageRes = drawableRes;
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        // The listener stays on the button across states, but the button is only visible after
        // showError.
        retryButton.setOnClickListener(listener);
    }

    private void showState(int imageRes, String msg, boolean retry) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        stateImage.setVisibility(VISIBLE);
        stateImage.setImageResource(imageRes);
        messageView.setVisibility(VISIBLE);
        messageView.setText(msg);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
    }
}
