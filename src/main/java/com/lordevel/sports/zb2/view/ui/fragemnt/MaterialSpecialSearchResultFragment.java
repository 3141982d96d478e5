/*
 * Runs an expert search for each MaterialSpecialSearch event and shows the matches. search records
 * the text in the history, cancels any running request and starts a new one. showExperts fills the
 * list and, when it ends up empty, posts the result event. request holds the only running search,
 * so a newer search or the destruction of the view can cancel it.
 */
package com.lordevel.sports.zb2.view.ui.fragemnt;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.utils.NavigateToDetailUtil;
import com.lordevel.sports.zb2.model.entity.MaterialSpecialSearch;
import com.lordevel.sports.zb2.model.entity.ProphecyListBean;
import com.lordevel.sports.zb2.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Special search results: the experts whose nickname matches the searched text. Each search is
 * kept in the history; a search that finds nobody posts success on
 * "KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", which sends the page back to the history.
 */
public class MaterialSpecialSearchResultFragment extends BaseFragment {

    private static final String SEARCH_URL = StringChartEncrypt.url_qiu + "-prophecy/expert/search";

    private MaterialDetailHotExpertAdapter adapter;
    private Disposable request;

    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z2_search_list;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.z2_search_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaterialDetailHotExpertAdapter(new ArrayList<>());
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> NavigateToDetailUtil.toUserHome(getActivity(),
                ((ProphecyListBean.RankingBean) adapter.getData().get(position)).getUserId(), 3));
        // Sticky: the search that created this fragment was posted before it existed.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .observeSticky(this, search -> search(search.getNickname()));
    }

    @Override
    protected void initData() {
    }

    private void search(String nickname) {
        // An empty or null nickname does nothing: no history entry, no request, and the current
        // list stays.
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        // The history is written before the request, so searches that fail or find nobody are kept
        // too.
        MaterialSpecialSearchHistoryFragment.addHistory(nickname);
        // Disposing the older request keeps a late reply from replacing newer results.
        if (request != null) {
            request.dispose();
        }
        // An error goes through showExperts(null), which shows an empty list and posts the same
        // event as finding nobody.
        request = BaseHttpApi.withHeaders(RxHttp.get(SEARCH_URL), BaseHttpApi.getBaseUrl())
                .add("nickname", nickname)
                .asResponseList(ProphecyListBean.RankingBean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showExperts, error -> showExperts(null));
    }

    private void showExperts(List<ProphecyListBean.RankingBean> experts) {
        // null becomes an empty list, so the check below covers both errors and empty answers.
        adapter.setNewData(experts == null ? new ArrayList<>() : experts);
        if (adapter.getData().isEmpty()) {
            // Only success is set on the posted result.
            LiveDataResult<Boolean> result = new LiveDataResult<>();
            result.setSuccess(true);
            LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(result);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a pending reply from calling showExperts after the view is gone.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
