/*
 * Lets the user pick one of six goal sounds for either the home or the away side. The side comes
 * from the "type" intent extra, which is also the SpUtil key the choice is stored under. initView
 * reads the stored number 0–5 and shows its marker view. A tap goes through processClick to
 * selectVoiceOption, which moves the marker, saves the number, posts a football setting event and
 * plays a preview. selectedView is the shared state and tracks the visible marker.
 */
package com.lordevel.sports.zb.ui.match.score.football;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LiveSquareActivity extends SystemBarActivity {
    /**
     * Taken from the intent; it decides the title, the storage key and which default clip plays,
     * and it stays null when the extra is absent.
     */
    private String voiceType;
    private View selectedView = null;

    @Override
    public int getLayoutId() {
        return R.layout.lqv;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            voiceType = intent.getStringExtra("type");
        }
    }

    @Override
    protected void initView() {
        TextView title = findView(R.id.k7);
        boolean isHost = "f_hostTeamVoice".equals(voiceType);
        // Any type other than "f_hostTeamVoice" gets the vx title.
        title.setText(getString(isHost ? R.string.vk : R.string.vx));

        // Values outside 1–5, including the default 0, select the xh1 marker; e.g. a stored 3
        // shows xh4.
        int checkId = SpUtil.getInt(voiceType, 0);
        switch (checkId) {
            case 1:
                selectedView = findView(R.id.xh0);
                break;
            case 2:
                selectedView = findView(R.id.xhf);
                break;
            case 3:
                selectedView = findView(R.id.xh4);
                break;
            case 4:
                selectedView = findView(R.id.xhn);
                break;
            case 5:
                selectedView = findView(R.id.xh2);
                break;
            default:
                selectedView = findView(R.id.xh1);
                break;
        }
        selectedView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processClick(View v) {
        // Row ids map in order to stored numbers 0–5, each paired with the marker that initView
        // shows for the same number.
        int id = v.getId();
        if (id == R.id.xhs) {
            selectVoiceOption(0, selectedView, findView(R.id.xh1));
        } else if (id == R.id.xh5) {
            selectVoiceOption(1, selectedView, findView(R.id.xh0));
        } else if (id == R.id.xhj) {
            selectVoiceOption(2, selectedView, findView(R.id.xhf));
        } else if (id == R.id.xh9) {
            selectVoiceOption(3, selectedView, findView(R.id.xh4));
        } else if (id == R.id.xh3) {
            selectVoiceOption(4, selectedView, findView(R.id.xhn));
        } else if (id == R.id.xh7) {
            selectVoiceOption(5, selectedView, findView(R.id.xh2));
        } else if (id == R.id.kn) {
            finish();
        }
    }

    private void selectVoiceOption(int type, View selectedView, View marker) {
        // Compares view references, so tapping the row that is already selected saves nothing,
        // posts nothing and plays no sound.
        if (selectedView != marker) {
            selectedView.setVisibility(View.GONE);

            marker.setVisibility(View.VISIBLE);
            SpUtil.putInt(voiceType, type);
            // The event carries the side's key, the same key just written to SpUtil.
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(voiceType, 1));

            // Updates the field rather than the parameter that shadows it, so the next tap hides
            // this marker.
            this.selectedView = marker;

            playGoalVoice(type);
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(findView(R.id.kn));
        bindClick(findView(R.id.xhs));
        bindClick(findView(R.id.xh5));
        bindClick(findView(R.id.xhj));
        bindClick(findView(R.id.xh9));
        bindClick(findView(R.id.xh3));
        bindClick(findView(R.id.xh7));
    }

    @Override
    protected void initData() {

    }

    /**
     * Numbers 1–5 play the same shared clips for either side; only 0 or another value picks a
     * side-specific clip, e.g. type 0 on the host key plays f_goal_host and on any other key
     * f_goal_guest.
     */
    private void playGoalVoice(int type) {
        int voiceId;
        if ("f_hostTeamVoice".equals(voiceType)) {
            switch (type) {
                case 1:
                    voiceId = R.raw.f_goal_opt1;
                    break;
                case 2:
                    voiceId = R.raw.f_goal_opt2;
                    break;
                case 3:
                    voiceId = R.raw.f_goal_opt3;
                    break;
                case 4:
                    voiceId = R.raw.f_goal_opt4;
                    break;
                case 5:
                    voiceId = R.raw.f_goal_opt5;
                    break;
                default:
                    voiceId = R.raw.f_goal_host;
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    voiceId = R.raw.f_goal_opt1;
                    break;
                case 2:
                    voiceId = R.raw.f_goal_opt2;
                    break;
                case 3:
                    voiceId = R.raw.f_goal_opt3;
                    break;
                case 4:
                    voiceId = R.raw.f_goal_opt4;
                    break;
                case 5:
                    voiceId = R.raw.f_goal_opt5;
                    break;
                default:
                    voiceId = R.raw.f_goal_guest;
                    break;
            }
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(this, voiceId);
        // Each tap makes its own player, released once its clip has played.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

}
