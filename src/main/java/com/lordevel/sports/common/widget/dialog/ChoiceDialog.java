/*
 * Passes a null title and the message to CommonDialog, and adds no buttons or handlers of its own.
 */
package com.lordevel.sports.common.widget.dialog;

import android.content.Context;

import com.lordevel.sports.common.dialog.CommonDialog;

/**
 * A yes/no question.
 */
public class ChoiceDialog extends CommonDialog {

    public ChoiceDialog(Context context, String message) {
        super(context, null, message);
    }
}
