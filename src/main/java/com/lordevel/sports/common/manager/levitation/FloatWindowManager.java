/*
 * A lazily created singleton with no state of its own. It answers permission and setting queries
 * itself and forwards the showing state and removal to the SuspensionWindow singleton. canShowPip
 * needs both the user's switch and the permission, so the lack of either keeps the room from
 * floating.
 */
package com.lordevel.sports.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;
import com.lordevel.sports.common.utils.SpUtil;

/**
 * The overlay permission the floating player needs, the user's switch for it ("SP_LIVE_FLOAT_WINDOW", on unless
 * turned off), and the floating window: shown or not; it can be dragged and resizes while dragged.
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

    /** Whether a live room's player may float when the room is left. */
    public boolean canShowPip(Context context) {
        // The switch is read first. Because its default is true, a user who never changed the
        // setting gets floating whenever the permission is granted.
        return SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW", true) && hasPermission(context);
    }

    /** Opens the system page that grants the permission. */
    public void requestPermission(Context context) {
        // The package: URI opens this app's own entry in the settings page. FLAG_ACTIVITY_NEW_TASK
        // lets a context that is not an activity start it.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Removes the floating window and what it holds.
     */
    public void release() {
        SuspensionWindow.getInstance().dismiss(true);
    }

    /** Whether the floating window shows. */
    public boolean isShowing() {
        return SuspensionWindow.getInstance().isShowing();
    }

    /** Whether the floating window resizes while dragged. */
    public boolean isResizeOnDrag() {
        return true;
    }

    /** Whether the floating window can be dragged. */
    public boolean canDrag() {
        return true;
    }
}
