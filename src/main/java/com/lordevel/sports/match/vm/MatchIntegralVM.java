package com.lordevel.sports.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataWrap;

/**
 * View model of a competition's points table. Errors of its requests, handed over by its error handlers, are posted to
 * result.
 */
public class MatchIntegralVM extends BaseViewModel {

    public final LiveDataWrap<Object> result = new LiveDataWrap<>();

    public MatchIntegralVM(@NonNull Application application) {
        super(application);
    }

    static void handleError(MatchIntegralVM viewModel, ErrorInfo errorInfo) {
        viewModel.result.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleFailure(MatchIntegralVM viewModel, ErrorInfo errorInfo) {
        handleError(viewModel, errorInfo);
    }
}
