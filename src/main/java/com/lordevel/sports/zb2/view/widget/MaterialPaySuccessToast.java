/*
 * Shows the z2_pay_success text as a short Android Toast over the given activity.
 */
package com.lordevel.sports.zb2.view.widget;

import android.app.Activity;
import android.widget.Toast;

import com.lordevel.sports.zb1.R;

/**
 * Tells that a material was bought.
 */
public class MaterialPaySuccessToast {

    public static void show(Activity activity, int type) {
        Toast.makeText(activity, R.string.z2_pay_success, Toast.LENGTH_SHORT).show();
    }
}
