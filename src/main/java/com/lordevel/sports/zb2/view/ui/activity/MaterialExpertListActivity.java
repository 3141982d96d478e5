/*
 * Shows the experts for the tab passed to start in a single list, reusing the search pages'
 * layout. initView creates the adapter, bindEvent opens an expert's home page on a tap, and
 * initData loads the list once, so the last two rely on initView having run first. There is no
 * ViewModel here: the request is built with BaseHttpApi.withHeaders and tied to this activity
 * through RxLife.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.utils.NavigateToDetailUtil;
import com.lordevel.sports.zb2.model.entity.ProphecyListBean;
import com.lordevel.sports.zb2.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * 达人列表: the experts of a list tab; a row opens the expert's home page.
 */
public class MaterialExpertListActivity extends SystemBarActivity {

    private static final String EXPERT_LIST_URL = StringChartEncrypt.url_qiu + "-prophecy/expert/list";

    private MaterialDetailHotExpertAdapter adapter;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MaterialExpertListActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z2_search_list;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.z2_search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaterialDetailHotExpertAdapter(new ArrayList<>());
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // The lambda's adapter parameter shadows the field, and its data is untyped, hence the
        // cast to RankingBean.
        adapter.setOnItemClickListener((adapter, view, position) -> NavigateToDetailUtil.toUserHome(this,
                ((ProphecyListBean.RankingBean) adapter.getData().get(position)).getUserId(), 3));
    }

    @Override
    protected void initData() {
        // A missing tab extra sends tab 0. RxLife.asOnMain keeps results from reaching the adapter
        // after the activity is destroyed. Any error replaces the list with an empty one.
        BaseHttpApi.withHeaders(RxHttp.get(EXPERT_LIST_URL), BaseHttpApi.getBaseUrl())
                .add("tab", getIntent().getIntExtra("tab", 0))
                .asResponseList(ProphecyListBean.RankingBean.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(adapter::setNewData, error -> adapter.setNewData(new ArrayList<>()));
    }

    @Override
    protected void processClick(View v) {
    }
}
