/*
 * Keeps one live player floating in the shared overlay window under a string key, so the page that
 * owns that key can take the same player instance back. show hands the player to SuspensionWindow,
 * which moves it into its container and attaches the window. getPlayer gives the player only to a
 * caller with the matching key. dismiss(false) hides the window but keeps the player and key,
 * while release empties the window, releases the player and clears both fields.
 */
package com.lordevel.sports.common.manager.levitation;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;

/**
 * Picture in picture: a live room's player in the floating window, kept under a key (the room's anchor and record
 * ids) so the room can take it back. release drops the window and stops the player.
 */
public class PIPManager {
    private static PIPManager instance;

    private DKVideoView player;
    private String key;

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    public boolean isShowing() {
        // Both must hold, because dismiss(false) hides the window while still keeping the player.
        return player != null && SuspensionWindow.getInstance().isShowing();
    }

    /** The player kept under the key, or null. */
    public DKVideoView getPlayer(String key) {
        return key != null && key.equals(this.key) ? player : null;
    }

    public void show(String key, DKVideoView player) {
        // A different player replaces the current one, so the old one is released first; showing
        // the same player again skips this and only re-attaches the window.
        if (this.player != null && this.player != player) {
            release();
        }
        this.key = key;
        this.player = player;
        // hold must come before show, because SuspensionWindow.show returns without doing anything
        // while its container has no child.
        SuspensionWindow.getInstance().hold(player);
        SuspensionWindow.getInstance().show(player.getContext());
    }

    /** Hides the window; the player stays for the room to take back unless release is true. */
    public void dismiss(boolean release) {
        if (release) {
            release();
        } else {
            SuspensionWindow.getInstance().dismiss(false);
        }
    }

    public void release() {
        SuspensionWindow.getInstance().dismiss(true);
        if (player != null) {
            player.release();
        }
        player = null;
        key = null;
    }
}
