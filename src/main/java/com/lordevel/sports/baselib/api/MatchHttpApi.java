/*
 * Builds the odds-company request on the shared BaseHttpApi helpers and hands the parsed list to a
 * lifecycle-aware callback.
 */
package com.lordevel.sports.baselib.api;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.zb.data.QueryOdsBookBeen;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import rxhttp.RxHttp;

/**
 * Requests of the score settings.
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * The base URL from StringChartEncrypt.url_qiu is joined with the odds company list path.
     */
    private static final String oddsCompaniesPath = StringChartEncrypt.url_qiu + "-match/odds/company/list";

    /** The odds companies a user can pick; the request is kept in disposables. */
    public void queryOddsCompanies(CompositeDisposable disposables, LifecycleCallback<List<QueryOdsBookBeen>> callback) {
        // requestList turns the GET into a list of QueryOdsBookBeen for the callback. The returned
        // Disposable goes into disposables, so clearing that container cancels the request.
        disposables.add(requestList(getApi(RxHttp.get(oddsCompaniesPath)), QueryOdsBookBeen.class, callback));
    }
}
