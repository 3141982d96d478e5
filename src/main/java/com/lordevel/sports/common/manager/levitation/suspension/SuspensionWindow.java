/*
 * Manages one app-wide overlay window: a FrameLayout container added through WindowManager in the
 * bottom-right corner, half the display wide and 16:9 in height. hold moves a view into the
 * container, show attaches the container and dismiss detaches it, optionally emptying it as well.
 * The showing flag records whether the container is attached, so show and dismiss may be called
 * repeatedly without adding or removing it twice. hold and show call init themselves. dismiss
 * needs no init: while showing is false it never touches windowManager, and it checks container
 * for null.
 */
package com.lordevel.sports.common.manager.levitation.suspension;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The floating window above every app page (needs the overlay permission). It floats what it
 * holds, e.g. the picture-in-picture player; with nothing to hold it stays hidden.
 */
public class SuspensionWindow {
    private static SuspensionWindow instance;

    private WindowManager windowManager;
    private FrameLayout container;
    /**
     * True only between a successful addView in show and the removeView in dismiss.
     */
    private boolean showing = false;

    public static synchronized SuspensionWindow getInstance() {
        if (instance == null) {
            instance = new SuspensionWindow();
        }
        return instance;
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public void init(Context context) {
        if (container == null) {
            // The application context is used, so the container and the window service are not
            // tied to the activity that first calls init.
            Context appContext = context.getApplicationContext();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            container = new FrameLayout(appContext);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Puts the view in the window in place of what it held. */
    public void hold(View view) {
        init(view.getContext());
        container.removeAllViews();
        // A view can have only one parent, and addView would throw if the view still sat in the
        // page's layout.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public void show(Context context) {
        init(context);
        // Nothing is added when the window is already attached (adding the container twice would
        // throw), when nothing is held, or when the overlay permission is missing. In that last
        // case showing stays false.
        if (showing || container.getChildCount() == 0 || !canDrawOverlays(context)) {
            return;
        }
        // From Android 8 an overlay must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // For example, a display 1080 pixels wide gives a window of 540 × 303, because 540 * 9 /
        // 16 = 303.75 and integer division drops the fraction.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // END with BOTTOM anchors the window in the bottom corner on the end side.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(container, params);
        showing = true;
    }

    /**
     * Hides the window; with release its content is dropped too.
     */
    public void dismiss(boolean release) {
        if (showing) {
            // removeView runs only when the container is attached, because removing a view that
            // was never added would throw.
            windowManager.removeView(container);
            showing = false;
        }
        // Without release the held view stays in the container, so a later show can attach it
        // again as it is.
        if (release && container != null) {
            container.removeAllViews();
        }
    }
}
