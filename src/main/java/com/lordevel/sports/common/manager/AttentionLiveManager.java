/*
 * start arms a single timer on the main thread. After 60 s, prompt builds a new CommonDialog
 * titled with the anchor name, shows it and reports onShow(true). The dialog's sure callback only
 * forwards to the attention listener. Its cancel callback goes through dismiss, which reports
 * onShow(false). release removes a pending prompt and closes a dialog that is showing;
 * onFollowSuccess does the same through release.
 */
package com.lordevel.sports.common.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.dialog.CommonDialog;

/**
 * Asks the viewer, once they have watched an anchor they don't follow for a while (60 s), to follow them; the
 * dialog's follow button goes to the attention listener. Showing and hiding are told to OnDialogShowType.
 */
public class AttentionLiveManager {

    private static final long DELAY_MS = 60_000;

    public interface OnDialogShowType {
        void onShow(boolean isShow);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String anchorName;
    private OnDialogShowType showType;
    private View.OnClickListener attentionListener;
    private CommonDialog dialog;

    private final Runnable prompt = new Runnable() {
        @Override
        public void run() {
            // The anchor name is read when the prompt fires, so setAnchorInfo may be called after
            // start.
            dialog = new CommonDialog(context, anchorName, context.getString(R.string.l1_follow_prompt));
            dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    if (attentionListener != null) {
                        // The listener is passed a null view, so it must not rely on its argument.
                        attentionListener.onClick(null);
                    }
                }

                @Override
                public void cancel() {
                    // This goes through the manager's dismiss so that the show-type listener hears
                    // onShow(false).
                    dismiss();
                }
            });
            dialog.show();
            if (showType != null) {
                showType.onShow(true);
            }
        }
    };

    public AttentionLiveManager(Context context, FragmentManager fragmentManager, LifecycleOwner owner) {
        this.context = context;
    }

    public void setAnchorInfo(String name, String headUrl, String levelUrl) {
        anchorName = name;
    }

    public void setFrom(int from) {
    }

    public void start() {
        // Removing the pending prompt first keeps only one queued, so calling start again restarts
        // the 60 s count instead of queueing a second dialog.
        handler.removeCallbacks(prompt);
        handler.postDelayed(prompt, DELAY_MS);
    }

    public void onFollowSuccess() {
        release();
    }

    public void setOnDialogShowType(OnDialogShowType showType) {
        this.showType = showType;
    }

    public void addAttentionListener(View.OnClickListener listener) {
        attentionListener = listener;
    }

    public void dismiss() {
        // onShow(false) is reported only when a dialog was actually showing, so repeated dismiss
        // or release calls do not report it twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (showType != null) {
                showType.onShow(false);
            }
        }
    }

    public void release() {
        handler.removeCallbacks(prompt);
        dismiss();
    }
}
