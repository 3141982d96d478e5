// Stand-in for the DKPlayer fork's video view (com.dueeeke, not served; a video player is not rebuilt): it decodes
// nothing. start() plays the set url, pause()/resume() switch between playing and paused, replay() plays again,
// release() stops; each play state goes to the controller's components. Nothing is buffered, and playback never
// reaches its end by itself.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class DKVideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private BaseVideoController controller;
    private String url;
    private int state = STATE_IDLE;
    private boolean mute;

    public DKVideoView(Context context) {
        super(context);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (!TextUtils.isEmpty(url)) {
            // Goes straight to playing; DKPlayer's VideoView reports the preparing and prepared
            // states first, and components here never get those states.
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public void replay(boolean resetPosition) {
        // resetPosition is ignored; DKPlayer's VideoView restarts from the beginning only when it
        // is true, and otherwise from the saved position.
        start();
    }

    public void release() {
        setState(STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public void setMute(boolean isMute) {
        mute = isMute;
    }

    public boolean isMute() {
        return mute;
    }

    protected void setState(int playState) {
        state = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
    }
}
