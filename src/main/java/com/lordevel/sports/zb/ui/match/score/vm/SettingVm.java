/*
 * Holds no state or requests of its own. It only passes the Application to BaseViewModel so the
 * screens can obtain a view model.
 */
package com.lordevel.sports.zb.ui.match.score.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.base.BaseViewModel;

/**
 * View model of the score settings screens (the settings themselves are stored preferences).
 */
public class SettingVm extends BaseViewModel {

    public SettingVm(@NonNull Application application) {
        super(application);
    }
}
