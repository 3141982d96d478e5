/*
 * Serves two requests of the anchor application entry through BaseHttpApi. A GET asks whether the
 * section shows and answers an OnCallback; a form POST carries the user id, and its answer string
 * or error message is toasted. attach must run before checkSectionShow, since that request's
 * LifecycleCallback is bound to the stored fragment.
 */
package com.lordevel.sports.main.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.util.ToastUtils;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.routerApi.IAnchorApplyProvider;

import rxhttp.RxHttp;

/**
 * The mine tab's become-anchor entry: the backend says whether the entry shows (a failed answer
 * hides it), and takes the logged-in user's anchor application, whose answer or error is toasted.
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider extends BaseHttpApi implements IAnchorApplyProvider {
    private static final String SECTION_SHOW_PATH = StringChartEncrypt.url_qiu + "-live/anchor/apply/show";
    private static final String APPLY_PATH = StringChartEncrypt.url_qiu + "-live/anchor/apply";

    /**
     * Lifecycle owner for checkSectionShow; null until attach is called.
     */
    private Fragment fragment;

    @Override
    public void init(Context context) {
    }

    @Override
    public void attach(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkSectionShow(OnCallback callback) {
        // The callback receives the negation of the server's flag, and true on failure. For
        // example, a server answer of true reaches the callback as false.
        request(getApi(RxHttp.get(SECTION_SHOW_PATH)), Boolean.class, new LifecycleCallback<Boolean>(fragment) {
            @Override
            public void onSuccess(Boolean show) {
                callback.onResult(!show);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void apply(LifecycleOwner owner) {
        // getUid supplies the userId form field. This request is bound to the owner passed in, not
        // to the attached fragment.
        request(getApi(RxHttp.postForm(APPLY_PATH)).add("userId", getUid()), String.class, new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String answer) {
                ToastUtils.show(answer);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
