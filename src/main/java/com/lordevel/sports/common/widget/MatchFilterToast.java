/*
 * Shows a short tip as a custom toast centred on screen, first cancelling the previous toast held
 * by the same instance.
 */
package com.lordevel.sports.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevel.sports.baselib.R;

/**
 * A centred tip toast; a new tip replaces the one showing.
 */
public class MatchFilterToast {

    private Toast toast;

    public void show(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // A null root means the layout's own root layout parameters are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.common_tip_toast, null);
        TextView text = view.findViewById(R.id.common_tip_text);
        text.setText(msg);
        // Built on the application context, so a toast that outlives the screen does not hold the
        // activity.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
