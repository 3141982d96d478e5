/*
 * A singleton that loads the green-live setting on fill() and keeps customerHidden for
 * isCustomerHidden(). The filling flag blocks overlapping requests and is cleared on success and
 * on failure. The posted Boolean tells only whether the request succeeded; listeners read the
 * setting through isCustomerHidden().
 */
package com.lordevel.sports.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Fetches the green-live setting (whether the customer-service tab is hidden) and posts the
 * outcome on "key_greenlive_request_result". One request at a time; reset forgets the answer.
 */
public class GreenAnchorFillerUtil extends BaseHttpApi {
    public static final GreenAnchorFillerUtil INSTANCE = new GreenAnchorFillerUtil();

    private static final String greenLiveUrl = StringChartEncrypt.url_qiu + "-live/green/setting";

    public static class GreenLiveSetting {
        public boolean customerHidden;
    }

    private boolean filling = false;
    private boolean customerHidden = false;

    private GreenAnchorFillerUtil() {
    }

    public void fill() {
        if (filling) {
            return;
        }
        filling = true;
        getApi(RxHttp.get(greenLiveUrl)).asResponse(GreenLiveSetting.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(setting -> {
                    filling = false;
                    // A missing body counts as not hidden.
                    customerHidden = setting != null && setting.customerHidden;
                    LiveEventBus.get("key_greenlive_request_result", Boolean.class).post(true);
                }, throwable -> {
                    filling = false;
                    LiveEventBus.get("key_greenlive_request_result", Boolean.class).post(false);
                });
    }

    /**
     * Sets the guard by hand. Setting it to true makes fill() do nothing until the flag is cleared
     * again.
     */
    public void setFilling(boolean filling) {
        this.filling = filling;
    }

    public boolean isCustomerHidden() {
        return customerHidden;
    }

    /**
     * A request still in flight is not cancelled and can set both values again when it returns.
     */
    public void reset() {
        filling = false;
        customerHidden = false;
    }
}
