/*
 * A shared singleton that runs a one-second countdown on a main-looper Handler and restores the
 * send button when it ends, plus a centred custom toast. Only one countdown exists at a time,
 * because starting a new one stops the old one first.
 */
package com.lordevel.sports.user.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevel.sports.user.R;

/**
 * Send-code countdown and tip toasts shared by the login and account screens. While the countdown
 * runs the button carries the tag "1" and is disabled; when it ends the tag is cleared and the
 * button shows "get code" again.
 */
public class UserLoginUtils {

    /**
     * Created on the first getInstance() call and reused afterwards, so all screens share one
     * handler and one running countdown.
     */
    public static final Companion Companion = new Companion();

    private static final int COUNT_DOWN_SECONDS = 60;
    private static final String TAG_COUNTING = "1";

    /**
     * Bound to the main looper, so every tick runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * tick and countingView describe the countdown in progress; both are null when none runs.
     */
    private Runnable tick;
    private TextView countingView;

    public static final class Companion {
        private UserLoginUtils instance;

        private Companion() {
        }

        public UserLoginUtils getInstance() {
            if (instance == null) {
                instance = new UserLoginUtils();
            }
            return instance;
        }
    }

    public void startCountDown(final TextView btn, final EditText phone, final Resources resources) {
        // Cancels any running countdown, even one on another button, and clears that button's tag
        // before this button takes over.
        stopCountDown();
        countingView = btn;
        btn.setTag(TAG_COUNTING);
        btn.setEnabled(false);
        // A one-element array, so the Runnable can decrement the remaining seconds.
        final int[] left = {COUNT_DOWN_SECONDS};
        tick = new Runnable() {
            @Override
            public void run() {
                // The first run shows 60 and leaves 59. The sixtieth run, 59 s later, shows 1 and
                // leaves 0. The next run, 60 s after the start, finds 0 and finishes.
                if (left[0] <= 0) {
                    finishCountDown(btn, phone, resources);
                    return;
                }
                btn.setText(resources.getString(R.string.h5_count_down, left[0]));
                left[0]--;
                handler.postDelayed(this, 1000);
            }
        };
        // The first tick runs at once, so the button shows 60 immediately rather than after one
        // second.
        tick.run();
    }

    private void finishCountDown(TextView btn, EditText phone, Resources resources) {
        tick = null;
        countingView = null;
        btn.setTag(null);
        btn.setText(resources.getString(R.string.wq));
        // The button is enabled again only if no phone field was given or the field holds
        // non-blank text; an empty phone field keeps it disabled.
        btn.setEnabled(phone == null || phone.getText().toString().trim().length() > 0);
    }

    public void stopCountDown() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
        if (countingView != null) {
            countingView.setTag(null);
            countingView = null;
        }
    }

    public void showTipToast(LayoutInflater inflater, String text, int iconRes) {
        // Inflated with no parent, then used as the toast's own view.
        View view = inflater.inflate(R.layout.h5_tip_toast, null);
        ImageView icon = view.findViewById(R.id.h5_tip_icon);
        TextView tv = view.findViewById(R.id.h5_tip_text);
        icon.setImageResource(iconRes);
        tv.setText(text);
        Toast toast = new Toast(inflater.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
