/*
 * Shows a dialog holding a progress bar and a percent label. Callers open it, then pass each new
 * download percentage to setProgress, which updates both views together.
 */
package com.lordevel.sports.zb1.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordevel.sports.zb1.R;

/**
 * Shows how far a video download has got, in percent.
 */
public class MicroVideoSaveDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView progressText;

    public MicroVideoSaveDialog(Context context) {
        super(context);
        setContentView(R.layout.v1_save_dialog);
        progressBar = findViewById(R.id.v1_save_progress);
        progressText = findViewById(R.id.v1_save_percent);
    }

    /**
     * The bar clamps a value outside its range, but the label prints it unchanged, so the two
     * agree only for values the bar accepts (42 shows "42%").
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }
}
