/*
 * Dialog with a day choice and a night choice. The current AppCompat default night mode decides
 * which one starts selected, and a tap hands the chosen mode to applySkin.
 */
package com.lordevel.sports.user.ui.account.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.lordevel.sports.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Lets the user pick the day or the night skin. A pick applies the night mode and posts
 * KEY_SKIN_CHANGE so open pages refresh.
 */
public class ChangeSkinDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_change_skin_dialog, container, false);
        // Only MODE_NIGHT_YES counts as night, so follow-system or unspecified modes mark day as
        // selected.
        boolean night = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        root.findViewById(R.id.account_skin_day).setSelected(!night);
        root.findViewById(R.id.account_skin_night).setSelected(night);
        root.findViewById(R.id.account_skin_day).setOnClickListener(v -> applySkin(AppCompatDelegate.MODE_NIGHT_NO));
        root.findViewById(R.id.account_skin_night).setOnClickListener(v -> applySkin(AppCompatDelegate.MODE_NIGHT_YES));
        return root;
    }

    private void applySkin(int mode) {
        // The dialog closes on every tap; tapping the skin already in force stops here, with no
        // mode change and no KEY_SKIN_CHANGE event. With follow-system set, tapping day still
        // switches to MODE_NIGHT_NO and posts.
        dismiss();
        if (AppCompatDelegate.getDefaultNightMode() == mode) {
            return;
        }
        AppCompatDelegate.setDefaultNightMode(mode);
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
    }
}
