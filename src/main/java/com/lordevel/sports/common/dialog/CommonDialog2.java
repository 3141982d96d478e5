/*
 * Adds no behaviour to CommonDialog; it only passes the title and message to the parent
 * constructor.
 */
package com.lordevel.sports.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A confirm dialog with a title and a message (see CommonDialog).
 */
public class CommonDialog2 extends CommonDialog {
    public CommonDialog2(@NonNull Context context, String title, String content) {
        super(context, title, content);
    }
}
