/*
 * A dialog fragment on the same layout as CommonDialog, with the title hidden. The chained setters
 * only store the texts and the listener; initView copies the texts into the views, and
 * bindListeners wires the buttons.
 */
package com.lordevel.sports.common.dialog;

import android.widget.TextView;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.base.BaseDialogFragment;

/**
 * A prompt with a message, a confirm button that runs the sure listener and a cancel button; both close it.
 */
public class PromptDialog extends BaseDialogFragment {

    public interface OnSureListener {
        void onSure();
    }

    /**
     * Null texts are passed straight to setText, so any text left unset shows as empty.
     */
    private String content;
    private String sureText;
    private String cancelText;
    private OnSureListener sureListener;

    public PromptDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public PromptDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setOnSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog;
    }

    @Override
    protected void initView() {
        findView(R.id.common_dialog_title).setVisibility(android.view.View.GONE);
        ((TextView) findView(R.id.common_dialog_message)).setText(content);
        ((TextView) findView(R.id.common_dialog_sure)).setText(sureText);
        ((TextView) findView(R.id.common_dialog_cancel)).setText(cancelText);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {
        findView(R.id.common_dialog_sure).setOnClickListener(v -> {
            // Dismissal comes first, so the listener runs after the dialog has been told to close.
            dismiss();
            if (sureListener != null) {
                sureListener.onSure();
            }
        });
        // Cancel only closes the dialog; there is no cancel callback.
        findView(R.id.common_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
