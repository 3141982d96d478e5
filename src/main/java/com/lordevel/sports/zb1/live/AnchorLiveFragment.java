/*
 * Shows one category of live anchors as a two-column grid under a full-width banner header, with
 * pull-to-refresh driven by a view model. The category is read from the arguments and handed to
 * the view model during initData. Refresh and load-more results arrive through observed LiveData,
 * and both handlers stop the refresh indicators, update the banner and then update the adapter. A
 * periodic bus event also triggers a refresh, and tapping an item opens that anchor's live room
 * for result.
 */
package com.lordevel.sports.zb1.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.base.event.TimeToRefreshScoreDataEvent;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseRcvFragment;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.utils.BannerClickManager;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.live.vm.AnchorRecommendVM;
import com.lordevel.sports.zb2.widget.CommonBannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class AnchorLiveFragment extends BaseRcvFragment {

    private PlaceholderView placeholderView;
    private AnchorRecommendVM viewModel;

    /**
     * Category id taken from the "type" argument and passed to the view model as its category.
     */
    private String type;
    /**
     * Kept with its concrete type so addHeader can attach the header view to it.
     */
    private AnchorLiveAdapter adapter;
    /**
     * Inflated in addHeader; updateBanner looks up the banner inside it, so it must exist before
     * any result is delivered.
     */
    private View headerView;

    @Override
    protected RefreshHeader createRefreshHeader() {
        final CommonRefreshHeader refreshHeader = new CommonRefreshHeader(getActivity());
        refreshHeader.setBackgroundColor(Color.parseColor("#F5F4F2"));
        return refreshHeader;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new AnchorLiveAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // openLive returns without doing anything when the item is null.
        openLive((AnchorInfo) adapter.getItem(position));
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both observers use this fragment as lifecycle owner, so results are delivered only while
        // it is active.
        viewModel.refreshData.observe(this, this::onRefreshResult);
        viewModel.loadMoreData.observe(this, this::onLoadMoreResult);

        //每3分钟刷新列表
        LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onScoreRefresh);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Needs arguments containing "type", which newInstance supplies.
        type = getArguments().getString("type");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void initData() {
        // The category is set before super.initData so that any load started there already uses
        // it.
        viewModel.setCategoryId(type);
        super.initData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent, initData and onRefresh all dereference viewModel, so this method must run
        // before them.
        viewModel = getViewModel(AnchorRecommendVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Two columns; the SpanSizeLookup set in addHeader lets the header take both of them.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();

        placeholderView = findView(R.id.xe);

        addHeader(layoutManager);

        // Load-more is turned off in the layout, although loadMoreData still forwards to the view
        // model if it is called.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    /**
     * The indicators are stopped and the banner is updated before the null check, so a null result
     * still ends the spinner.
     */
    private void onRefreshResult(LiveDataResult refreshLiveData) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        updateBanner();
        if (refreshLiveData == null) {
            return;
        }
        if (refreshLiveData.isSuccess()) {
            List<AnchorInfo> aList = (List<AnchorInfo>) refreshLiveData.getData();
            // fixData runs on the list before the adapter takes it.
            viewModel.fixData(aList);
            quickAdapter.setNewData(aList);
            // The empty check reads the adapter's data after setNewData, so an empty list or a
            // null list both lead to the empty page.
            boolean notEmpty = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
            if (!notEmpty) {
                showPageEmpty("暂无主播直播，请查看其他频道");
            }
        } else {
            quickAdapter.setNewData(new ArrayList<>());
            // A code of Integer.MIN_VALUE is shown as an empty state with the server message; any
            // other failure code shows the error page.
            if (refreshLiveData.getCode() == Integer.MIN_VALUE) {
                showPageEmpty(refreshLiveData.getMessage());
            } else {
                showPageError(refreshLiveData.getMessage());
            }
        }
    }


    private void onLoadMoreResult(LiveDataResult loadMoreLiveData) {
        updateBanner();
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        if (loadMoreLiveData == null) {
            return;
        }
        if (loadMoreLiveData.isSuccess()) {
            if (quickAdapter.getData() == null) {
                quickAdapter.setNewData(new ArrayList<>());
            } else {
                // A successful page is appended to the existing list, followed by a full notify
                // instead of a ranged insert.
                List<AnchorInfo> aList = (List<AnchorInfo>) loadMoreLiveData.getData();
                viewModel.fixData(aList);
                quickAdapter.getData().addAll(aList);
                quickAdapter.notifyDataSetChanged();
            }
        } else {
            // Integer.MAX_VALUE marks the end of the data; any other failure leaves the list as it
            // is.
            if (loadMoreLiveData.getCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onScoreRefresh(TimeToRefreshScoreDataEvent event) {
        viewModel.refresh();
    }

    /**
     * 更新banner
     */
    private void updateBanner() {
        CommonBannerView bannerView = headerView.findViewById(R.id.d5);
        // Defaults to true, so the banner stays hidden unless "riskFlag" has been stored as false.
        boolean isHidden = SpUtil.getBoolean("riskFlag", true);
        if (!isHidden) {
            bannerView.setVisibility(View.VISIBLE);
            // A static field on the view model, so its contents are shared by every instance of
            // this fragment.
            List<CommonBannerInfo> bannerList = AnchorRecommendVM.bannerList;
            if (bannerList == null || headerView == null) {
                return;
            }
            bannerView.setData(bannerList);
            // A fresh listener is set on every update and replaces the previous one.
            bannerView.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
                @Override
                public void onItemClick(CommonBannerInfo bannerInfo, int position) {
                    BannerClickManager.handleClick(getActivity(), bannerInfo);
                }
            });
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Factory; the type string later becomes the view model's category id.
     */
    public static AnchorLiveFragment newInstance(String type) {

        Bundle args = new Bundle();

        AnchorLiveFragment fragment = new AnchorLiveFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void openLive(@Nullable AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorInfo.getAnchorId());
        liveParams.setMatchType(anchorInfo.getLiveType());
        liveParams.setIsGreenLive(anchorInfo.getIsGreenLive());
        liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The fixed request code 10003 identifies the result that comes back from this launch.
        liveParams.setRequestCode(10003);
        LiveLauncher.startLiveForResult(this, liveParams);
    }

    private void addHeader(GridLayoutManager layoutManager) {
        // Inflated with no parent, so the adapter's header container becomes its parent.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.ld5, null);
        adapter.setHeaderView(headerView);
        // header 占满两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Once the header is set, position 0 is the header and takes both spans; every
                // other position takes one, so positions 1 and 2 share the first row of anchors.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
    }
}
