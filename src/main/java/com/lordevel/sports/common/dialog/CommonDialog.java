/*
 * Builds a confirm dialog from R.layout.common_dialog, fills in the title and message, and wires
 * the two buttons. A click goes to the SureOrCancelListener when one is set and otherwise just
 * dismisses. Subclasses can relabel or hide the buttons through the protected views.
 */
package com.lordevel.sports.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.R;

/**
 * Confirm dialog: optional title, a message, cancel and confirm buttons. The buttons report to
 * the SureOrCancelListener (which dismisses as it sees fit); with no listener they dismiss.
 */
public class CommonDialog extends Dialog {

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    protected final TextView sureView;
    protected final TextView cancelView;
    /**
     * Can be set or replaced at any time, because the click handlers read it on each click.
     */
    protected SureOrCancelListener listener;

    public CommonDialog(@NonNull Context context, String title, String content) {
        super(context);
        setContentView(R.layout.common_dialog);
        TextView titleView = findViewById(R.id.common_dialog_title);
        TextView messageView = findViewById(R.id.common_dialog_message);
        sureView = findViewById(R.id.common_dialog_sure);
        cancelView = findViewById(R.id.common_dialog_cancel);
        titleView.setText(title);
        // An empty or null title hides the title row; PermissionDialog, for example, passes null.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(content);
        // With a listener set, the dialog stays open unless the listener dismisses it.
        sureView.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure();
            } else {
                dismiss();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            } else {
                dismiss();
            }
        });
    }

    /** singleButton: only the confirm button shows. */
    public CommonDialog(@NonNull Context context, String title, String content, boolean singleButton) {
        this(context, title, content);
        // false leaves both buttons visible, as in the three-argument form.
        cancelView.setVisibility(singleButton ? View.GONE : View.VISIBLE);
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public void setSureText(String text) {
        sureView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }
}
