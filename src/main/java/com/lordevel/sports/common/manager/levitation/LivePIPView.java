/*
 * A click listener set in the constructor builds LiveParams from the stored anchor id and launches
 * the room through LiveLauncher with source 100.
 */
package com.lordevel.sports.common.manager.levitation;

import android.content.Context;

import com.lordevel.sports.common.widget.PlayerOverlayView;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;

/**
 * The floating player's overlay: a tap takes the viewer back to the anchor's room (from 100), which takes the player
 * back.
 */
public class LivePIPView extends PlayerOverlayView {

    private String anchorId;

    public LivePIPView(Context context) {
        super(context);
        setOnClickListener(v -> {
            // anchorId is read at tap time, so setAnchorId may be called after construction.
            // Without it, the params carry null.
            LiveParams params = new LiveParams(anchorId);
            params.setFrom(100);
            LiveLauncher.launch(getContext(), params);
        });
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
