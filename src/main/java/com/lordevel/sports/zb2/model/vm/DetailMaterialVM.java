/*
 * Turns each backend call of the material detail page into a LiveData update or a callback. Most
 * requests go through post, which wraps the target LiveData in AliPayBindVM.ResultCallback and
 * hands it to call. call runs the request on the io scheduler, delivers on the main thread and
 * registers the subscription with onScopeStart. like and the follow actions send their results
 * straight to the caller's callback instead. setParams must come first, because the detail, the
 * buyer list and the reload after buying all use the id it stores.
 */
package com.lordevel.sports.zb2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.user.ui.account.activity.vm.AliPayBindVM;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.zb1.data.MaterialDetailParams;
import com.lordevel.sports.zb2.model.entity.MaterialBuy;
import com.lordevel.sports.zb2.model.entity.MaterialData;
import com.lordevel.sports.zb2.model.entity.MaterialDetail;
import com.lordevel.sports.zb2.model.entity.ProphecyListBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * A material's detail and what goes with it: the author's other schemes, hot experts, the buyers
 * (for the author), buying, liking and following the author. A purchase the backend accepts is
 * followed by the detail again, which comes in buyData.
 */
public class DetailMaterialVM extends BaseViewModel {

    private static final String DETAIL_URL = StringChartEncrypt.url_qiu + "-prophecy/material/detail";
    private static final String AUTHOR_LIST_URL = StringChartEncrypt.url_qiu + "-prophecy/material/author/list";
    private static final String HOT_EXPERT_URL = StringChartEncrypt.url_qiu + "-prophecy/expert/hot";
    private static final String BUYER_LIST_URL = StringChartEncrypt.url_qiu + "-prophecy/material/buyer/list";
    private static final String BUY_URL = StringChartEncrypt.url_qiu + "-prophecy/material/order/pay";
    private static final String LIKE_URL = StringChartEncrypt.url_qiu + "-prophecy/material/like";

    public MutableLiveData<LiveDataResult<MaterialDetail>> materialData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialDetail>> buyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialData>>> otherSchemeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> hotExpertData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialBuy>>> buyListData = new MutableLiveData<>();

    private final UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Holds the material id from setParams and is null until then. detail() and getPayList read
     * it, so buy reloads the detail of this id, which may differ from the materialId that buy pays
     * for.
     */
    private String id;

    public DetailMaterialVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(MaterialDetailParams params) {
        id = params.getId();
    }

    private Observable<MaterialDetail> detail() {
        // Builds a new request on each call, so getMaterialDetail and buy each fetch the detail
        // afresh.
        return getRxHttp(RxHttp.get(DETAIL_URL)).add("id", id).asResponse(MaterialDetail.class);
    }

    public void getMaterialDetail() {
        post(detail(), materialData);
    }

    public void getOtherScheme(String authorUserId, String materialId) {
        post(getRxHttp(RxHttp.get(AUTHOR_LIST_URL)).add("userId", authorUserId).add("excludeId", materialId)
                .asResponseList(MaterialData.class), otherSchemeData);
    }

    public void getHotExpert() {
        post(getRxHttp(RxHttp.get(HOT_EXPERT_URL)).asResponseList(ProphecyListBean.RankingBean.class), hotExpertData);
    }

    public void getPayList() {
        post(getRxHttp(RxHttp.get(BUYER_LIST_URL)).add("id", id).asResponseList(MaterialBuy.class), buyListData);
    }

    public void buy(String materialId) {
        // The pay response string is discarded, and flatMap then fetches the detail so buyData
        // receives the updated material. If the payment fails, the detail is never fetched. If
        // only the reload fails, buyData still reports a failure even though the pay request
        // succeeded.
        post(getRxHttp(RxHttp.postJson(BUY_URL)).add("id", materialId).asResponse(String.class).flatMap(order -> detail()), buyData);
    }

    public void like(String materialId, ApiCallback<String> callback) {
        // Bypasses LiveData: the caller's callback gets the response string, or the error code and
        // message.
        call(getRxHttp(RxHttp.postJson(LIKE_URL)).add("id", materialId).asResponse(String.class), callback);
    }

    /** followed true unfollows the author, false follows them. */
    public void attentionAction(int userId, boolean followed, ApiCallback callback) {
        // Both UserHttpApi calls take the int id as a decimal string, so 42 is sent as "42". Each
        // returns a subscription that onScopeStart registers, and the callback gets the result.
        if (followed) {
            onScopeStart(userHttpApi.cancelAttention(String.valueOf(userId), callback));
        } else {
            onScopeStart(userHttpApi.getAttentionResult(String.valueOf(userId), callback));
        }
    }

    private <T> void post(Observable<T> request, MutableLiveData<LiveDataResult<T>> target) {
        call(request, new AliPayBindVM.ResultCallback<>(target));
    }

    private <T> void call(Observable<T> request, ApiCallback<T> callback) {
        // Subscribing on io keeps the network work off the main thread, and observing on the main
        // thread lets callbacks touch LiveData and views. The cast makes the error lambda an
        // OnError, whose argument carries the error code and message passed on to onFailed.
        onScopeStart(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg())));
    }
}
