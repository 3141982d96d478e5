/*
 * Loads a user's profile into one LiveData. It also sends follow or unfollow requests, whose
 * outcome goes straight to a callback the caller supplies rather than to LiveData.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.base.user.bean.AttentionResult;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.zb1.data.PersonalInfo;

/**
 * Data of a personal home page: the user's profile and following or unfollowing them.
 */
public class PersonHomePageVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<PersonalInfo>> personalInfoData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    public void loadPersonalInfo(long userId) {
        // The profile answer, or its error, lands in personalInfoData through the shared
        // ResultCallback.
        onScopeStart(userHttpApi.getPersonalInfo(userId, new AliPayBindVM.ResultCallback<>(personalInfoData)));
    }

    /**
     * follow true follows uid, false unfollows; the caller hears the outcome.
     */
    public void changeAttention(String uid, boolean follow, ApiCallback<AttentionResult> callback) {
        // Nothing is posted to LiveData here; the callback is the only place the result is seen.
        if (follow) {
            onScopeStart(userHttpApi.getAttentionResult(uid, callback));
        } else {
            onScopeStart(userHttpApi.cancelAttention(uid, callback));
        }
    }
}
