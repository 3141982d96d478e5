package com.lordevel.sports.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The confirm dialog under the second name callers use (see CommonDialog).
 */
public class CommonDialog2 extends CommonDialog {
    public CommonDialog2(@NonNull Context context, String title, String content) {
        super(context, title, content);
    }
}
