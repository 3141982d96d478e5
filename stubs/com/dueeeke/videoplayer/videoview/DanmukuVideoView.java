// Stand-in for the DKPlayer fork's danmu video view (com.dueeeke, not served; no video or danmu engine is rebuilt):
// the SuperPlayer stand-in that also keeps its definition name, request headers and full-screen state, lays masks
// over the video, and shows each danmu as a line of text until the screen is cleared.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.superplayer.SuperPlayerView;

import java.util.Map;

public class DanmukuVideoView extends SuperPlayerView {

    private final LinearLayout danmuLayer;
    private String definitionName;
    private String url;
    private Map<String, String> headers;
    private boolean fullScreen;

    public DanmukuVideoView(Context context) {
        super(context);
        danmuLayer = new LinearLayout(context);
        danmuLayer.setOrientation(LinearLayout.VERTICAL);
        addView(danmuLayer);
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        setUrl(url);
    }

    public String getmUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** The player state: StandardVideoController's PLAYER_FULL_SCREEN or PLAYER_NORMAL. */
    public int getCurrentPlayerState() {
        return fullScreen ? 11 : 10;
    }

    public void addMask(View mask) {
        addView(mask, 0);
    }

    public void clearDanmuOnScreen() {
        danmuLayer.removeAllViews();
    }

    public void addDanmu(String text, int color) {
        TextView danmu = new TextView(getContext());
        danmu.setText(text);
        danmu.setTextColor(color);
        danmuLayer.addView(danmu);
    }

    public void addBubbleDanma(String text, Bitmap left, Bitmap center, Bitmap right) {
        TextView danmu = new TextView(getContext());
        danmu.setText(text);
        danmu.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), center));
        danmuLayer.addView(danmu);
    }
}
