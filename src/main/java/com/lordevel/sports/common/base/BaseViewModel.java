/*
 * Runs RxJava requests for a ViewModel and keeps every subscription in one CompositeDisposable,
 * which onCleared clears so pending requests stop delivering once the ViewModel is gone. Requests
 * are set up by getRxHttp and registered with onScopeStart. Paged lists are published to a
 * LiveData as LiveDataResult values.
 */
package com.lordevel.sports.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.ErrorInfo;
import com.lordevel.sports.common.livedata.LiveDataResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * ViewModel whose requests are disposed when it is cleared.
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * Holds every subscription registered through onScopeStart; clear() disposes them all but
     * leaves the container usable for new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Points the request at the backend domain and adds the common headers.
     */
    public RxHttp getRxHttp(RxHttp rxHttp) {
        return BaseHttpApi.withHeaders(rxHttp, BaseHttpApi.getBaseUrl());
    }

    /**
     * Null disposables are ignored, so callers can pass a subscribe result straight through.
     */
    public void onScopeStart(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Posts page pageNo of the request to target. An empty page after the first comes as code
     * Integer.MAX_VALUE (no more data); a page with data runs onPage first; an error comes as its
     * code and message.
     */
    protected <T> void requestPage(Observable<List<T>> request, int pageNo,
                                   MutableLiveData<LiveDataResult<List<T>>> target, Runnable onPage) {
        // Work runs on the io scheduler and results arrive on the main thread, which setValue
        // below requires.
        onScopeStart(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    LiveDataResult<List<T>> result = new LiveDataResult<>();
                    // Example: pageNo 3 returning [] posts code Integer.MAX_VALUE with a null
                    // message; pageNo 1 returning [] still runs onPage and posts the empty list,
                    // so an empty first page counts as data, not an error.
                    if (pageNo > 1 && list.isEmpty()) {
                        result.setError(Integer.MAX_VALUE, null);
                    } else {
                        onPage.run();
                        result.setData(list);
                    }
                    target.setValue(result);
                }, error -> {
                    ErrorInfo info = new ErrorInfo(error);
                    LiveDataResult<List<T>> result = new LiveDataResult<>();
                    result.setError(info.getErrorCode(), info.getErrorMsg());
                    target.setValue(result);
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
