// Stand-in for Tencent SuperPlayer's player view (vendor, not served; a video player is not rebuilt). The app uses
// it with the DKPlayer fork's video view API, so it is that stand-in: it decodes nothing and keeps its play state.
package com.tencent.superplayer;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView {

    public SuperPlayerView(Context context) {
        super(context);
    }
}
