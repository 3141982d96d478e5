/*
 * Wires CommonDialog's sure and cancel views to one private close routine, which reports the
 * pressed button and then dismisses.
 */
package com.lordevel.sports.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.dialog.CommonDialog;

/**
 * Confirm / cancel dialog; either button reports to the OnCloseListener and closes the dialog.
 */
public class ConfirmCancleDialog extends CommonDialog {

    public interface OnCloseListener {
        void onClose(Dialog dialog, boolean confirm);
    }

    public ConfirmCancleDialog(@NonNull Context context, String title, String content, OnCloseListener listener) {
        super(context, title, content);
        sureView.setOnClickListener(v -> close(listener, true));
        cancelView.setOnClickListener(v -> close(listener, false));
    }

    /**
     * A null listener is allowed: the dialog still closes, just without reporting the choice.
     */
    private void close(OnCloseListener listener, boolean confirm) {
        if (listener != null) {
            listener.onClose(this, confirm);
        }
        dismiss();
    }
}
