package com.lordevel.sports.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.update.PkgInfo;

/**
 * New-version dialog: the package's title and message with an update button. A forced update
 * has no cancel button and cannot be dismissed by back or an outside tap.
 */
public class UpdateDialog extends Dialog {

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    private final TextView sureView;
    private SureOrCancelListener listener;

    public UpdateDialog(@NonNull Activity activity, PkgInfo pkgInfo, boolean force) {
        super(activity);
        setContentView(R.layout.common_dialog);
        TextView titleView = findViewById(R.id.common_dialog_title);
        TextView messageView = findViewById(R.id.common_dialog_message);
        sureView = findViewById(R.id.common_dialog_sure);
        TextView cancelView = findViewById(R.id.common_dialog_cancel);
        String title = pkgInfo == null ? null : pkgInfo.getTitle();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(pkgInfo == null ? null : pkgInfo.getMsg());
        sureView.setText(R.string.common_update);
        cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        sureView.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure();
            }
            if (!force) {
                dismiss();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public void setSureText(String text) {
        sureView.setText(text);
    }
}
