/*
 * A view model that adds nothing to BaseViewModel; it only passes the application through to the
 * base constructor.
 */
package com.lordevel.sports.zb.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.base.BaseViewModel;

public class MatchHomeVM extends BaseViewModel {
    public MatchHomeVM(@NonNull Application application) {
        super(application);
    }
}
