package com.lordevel.sports.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;

/**
 * The overlay permission the floating player needs.
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public boolean hasPermission(Context context) {
        return SuspensionWindow.canDrawOverlays(context);
    }

    /**
     * Opens the system page that grants the overlay permission to this app.
     */
    public void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean canShowPip(Context context) {
        return hasPermission(context);
    }

    /**
     * Removes the floating window and what it holds.
     */
    public void release() {
        SuspensionWindow.getInstance().dismiss(true);
    }
}
