/*
 * Each show() wraps this view in a new platform Dialog, applying the outside-tap setting that
 * XPopup.Builder copied in. dismiss closes the latest such dialog and does nothing before the
 * first show.
 */
package com.lordevel.sports.common.widget.xpopup;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view shown as a popup window by XPopup.Builder.
 */
public class BasePopupView extends FrameLayout {
    private Dialog dialog;
    boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Shows the popup. */
    public BasePopupView show() {
        dialog = new Dialog(getContext());
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
