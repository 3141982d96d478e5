// Stand-in for Tencent SuperPlayer's player view (vendor, not served; a video player is not rebuilt). The app uses
// it with the DKPlayer fork's video view API, so it is that stand-in: it decodes nothing, keeps its play state and
// reports each change to the state listener.
package com.tencent.superplayer;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView {

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private OnStateChangeListener stateListener;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    protected void setState(int playState) {
        super.setState(playState);
        if (stateListener != null) {
            stateListener.onPlayStateChanged(playState);
        }
    }
}
