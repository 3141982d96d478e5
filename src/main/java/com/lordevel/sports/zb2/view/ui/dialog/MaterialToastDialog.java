/*
 * Opens a CommonDialog with null as its second argument, the text as its third and the negation of
 * showCancel as its fourth.
 */
package com.lordevel.sports.zb2.view.ui.dialog;

import android.content.Context;

import com.lordevel.sports.common.dialog.CommonDialog;

/**
 * A message with a confirm button; the cancel button only when showCancel.
 */
public class MaterialToastDialog extends CommonDialog {

    public MaterialToastDialog(Context context, String text, boolean showCancel) {
        super(context, null, text, !showCancel);
    }
}
