/*
 * Requests visitor records page by page with a fixed page size and posts every page to one
 * LiveData.
 */
package com.lordevel.sports.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.data.VisitorRecord;
import com.lordevel.sports.user.service.UserHttpApi;

/**
 * Visitor records of the logged-in user, one page per request.
 */
public class InviteRecordVM extends BaseViewModel {

    /**
     * Every request asks for 20 rows.
     */
    private static final int PAGE_SIZE = 20;

    public MutableLiveData<LiveDataResult<VisitorRecord>> recordsData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();

    public InviteRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads page pageNo. The page alone decides the request; the caller keeps track of whether the
     * result is appended (its second argument).
     */
    public void loadRecords(int pageNo, boolean more) {
        // Page 3 asks with pageNo 3 and size 20. Each answer replaces the previous LiveData value,
        // so the observer must merge pages itself.
        onScopeStart(userHttpApi.getVisitorRecord(pageNo, PAGE_SIZE, new AliPayBindVM.ResultCallback<>(recordsData)));
    }
}
