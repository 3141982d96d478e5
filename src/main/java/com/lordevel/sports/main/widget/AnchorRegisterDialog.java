/*
 * Passes null and the l1_random_anchor string, read from the activity's resources, to
 * CommonDialog, and adds no behaviour of its own.
 */
package com.lordevel.sports.main.widget;

import android.app.Activity;

import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.main.R;

/**
 * Suggests watching an anchor the home page picked.
 */
public class AnchorRegisterDialog extends CommonDialog {

    public AnchorRegisterDialog(Activity activity) {
        super(activity, null, activity.getString(R.string.l1_random_anchor));
    }
}
