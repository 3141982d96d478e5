package com.lordevel.sports.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lordevel.sports.common.api.BaseHttpApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * ViewModel whose requests are disposed when it is cleared.
 */
public class BaseViewModel extends AndroidViewModel {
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

    public void onScopeStart(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
