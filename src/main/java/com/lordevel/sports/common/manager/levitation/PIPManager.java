package com.lordevel.sports.common.manager.levitation;

import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;

/**
 * Picture in picture: a live room's player in the floating window. release drops the window and
 * what it holds.
 */
public class PIPManager {
    private static PIPManager instance;

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    public void release() {
        SuspensionWindow.getInstance().dismiss(true);
    }
}
