/*
 * A preset CommonDialog: the constructor passes null as the second argument and the
 * l1_appointment_login string as the third, so callers supply only a context.
 */
package com.lordevel.sports.baselib.widget;

import android.content.Context;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.dialog.CommonDialog;

/**
 * Asks a guest who books a match to log in first.
 */
public class AppointmentDialog extends CommonDialog {

    public AppointmentDialog(Context context) {
        super(context, null, context.getString(R.string.l1_appointment_login));
    }
}
