/*
 * Builds a CommonDialog from the package's title and message, both null when pkgInfo is null, and
 * relabels the sure button as update. Each button tells the listener before any dismissal.
 */
package com.lordevel.sports.common.widget.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.update.PkgInfo;

/**
 * New-version dialog: the package's title and message with an update button. A forced update
 * has no cancel button and cannot be dismissed by back or an outside tap.
 */
public class UpdateDialog extends CommonDialog {

    public UpdateDialog(@NonNull Activity activity, PkgInfo pkgInfo, boolean force) {
        super(activity, pkgInfo == null ? null : pkgInfo.getTitle(), pkgInfo == null ? null : pkgInfo.getMsg());
        sureView.setText(R.string.common_update);
        cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        sureView.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure();
            }
            // In a forced update the dialog stays open after the update tap, so the user cannot
            // get past it.
            if (!force) {
                dismiss();
            }
        });
        // Only reachable when not forced, since the cancel view is hidden otherwise.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
    }
}
