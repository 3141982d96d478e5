package com.lordevel.sports.common.manager.levitation;

import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;

/**
 * The overlay permission the floating player needs, and the floating window: shown or not; it
 * can be dragged and resizes while dragged.
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Removes the floating window and what it holds.
     */
    public void release() {
        SuspensionWindow.getInstance().dismiss(true);
    }

    /** Whether the floating window shows. */
    public boolean u() {
        return SuspensionWindow.getInstance().isShowing();
    }

    /** Whether the floating window resizes while dragged. */
    public boolean x() {
        return true;
    }

    /** Whether the floating window can be dragged. */
    public boolean y() {
        return true;
    }
}
