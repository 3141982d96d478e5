/*
 * A CommonDialog with no title and its message from R.string.l1_permission_phone; the buttons
 * behave as in CommonDialog.
 */
package com.lordevel.sports.common.dialog;

import android.content.Context;

import com.lordevel.sports.baselib.R;

/**
 * Explains why the app asks for a permission before the system asks.
 */
public class PermissionDialog extends CommonDialog {

    public PermissionDialog(Context context) {
        super(context, null, context.getString(R.string.l1_permission_phone));
    }
}
