/*
 * Static helpers for the status bar: reading its height from the platform's dimension resource,
 * making a window draw behind a transparent bar, and switching the bar's icons to the dark style.
 */
package com.lordevel.sports.common.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar measures and looks.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among the framework's resources; when the resource is
        // not found the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The window draws under a see-through status bar. */
    public static void setTransparent(Window window) {
        // The translucent-status flag is cleared, and drawing system-bar backgrounds is enabled,
        // so the transparent colour set next takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The flags already set are kept, and the LAYOUT flags are added so content is laid out
        // under the bar with stable insets.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status-bar icons and text. */
    public static void setDarkFont(Window window) {
        View decor = window.getDecorView();
        // The light-status-bar flag is ORed in, which gives dark icons, and the flags set by
        // setTransparent stay in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
