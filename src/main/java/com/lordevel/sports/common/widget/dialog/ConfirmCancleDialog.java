package com.lordevel.sports.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.R;

/**
 * Confirm / cancel dialog; either button reports to the OnCloseListener and closes the dialog.
 */
public class ConfirmCancleDialog extends Dialog {

    public interface OnCloseListener {
        void onClose(Dialog dialog, boolean confirm);
    }

    public ConfirmCancleDialog(@NonNull Context context, String title, String content, OnCloseListener listener) {
        super(context);
        setContentView(R.layout.common_dialog);
        TextView titleView = findViewById(R.id.common_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.common_dialog_message)).setText(content);
        findViewById(R.id.common_dialog_sure).setOnClickListener(v -> close(listener, true));
        findViewById(R.id.common_dialog_cancel).setOnClickListener(v -> close(listener, false));
    }

    private void close(OnCloseListener listener, boolean confirm) {
        if (listener != null) {
            listener.onClose(this, confirm);
        }
        dismiss();
    }
}
