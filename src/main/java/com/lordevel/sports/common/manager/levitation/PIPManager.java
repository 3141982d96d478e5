package com.lordevel.sports.common.manager.levitation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;

/**
 * Picture in picture: keeps a live room's player playing in the floating window after the room
 * is left. The key names the room the player belongs to.
 */
public class PIPManager {
    private static PIPManager instance;

    private String playerKey;
    private View player;

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    public void show(String key, View player) {
        this.playerKey = key;
        this.player = player;
        Activity activity = player.getContext() instanceof Activity ? (Activity) player.getContext() : null;
        SuspensionWindow window = SuspensionWindow.getInstance();
        window.setContent(player.getContext(), player);
        if (activity != null) {
            window.show(activity);
        }
    }

    public boolean isShowing() {
        return player != null && SuspensionWindow.getInstance().isShowing();
    }

    /**
     * The player kept for this key, or null.
     */
    public View getPlayer(String key) {
        if (key != null && key.equals(playerKey)) {
            return player;
        }
        return null;
    }

    /**
     * Hides the floating window. With release false the player is kept so its room can take it
     * back (getPlayer), out of the window.
     */
    public void dismiss(boolean release) {
        SuspensionWindow.getInstance().dismiss(release);
        if (release) {
            player = null;
            playerKey = null;
        } else if (player != null && player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public void release() {
        dismiss(true);
    }
}
