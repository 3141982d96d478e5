package com.lordevel.sports.common.manager.levitation;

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

    /**
     * Removes the floating window and what it holds.
     */
    public void release() {
        SuspensionWindow.getInstance().dismiss(true);
    }
}
