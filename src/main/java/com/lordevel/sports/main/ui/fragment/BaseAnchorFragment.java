/*
 * Base for the live tab's list pages. initView finds the refresh layout, the list and the
 * placeholder page, gives the list a vertical layout, and installs the refresh header from the
 * overridable createRefreshHeader. It owns a main-thread Handler whose posted work is cleared when
 * the view is destroyed, and it substitutes a default text on the empty page. It also offers
 * helpers that open an anchor's room, a match's room or an ARouter page.
 */
package com.lordevel.sports.main.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.base.BaseRefreshFragment;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A page of the live tab: a pull-to-refresh list under a placeholder page, and the ways its items open anchors'
 * rooms, matches and news. needLoad asks the subclass to reload on the next resume.
 */
public abstract class BaseAnchorFragment extends BaseRefreshFragment {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView pageView;
    /**
     * Main-looper Handler for subclasses' delayed work, created in initView.
     */
    protected Handler handler;
    protected boolean needLoad;
    private String emptyText;

    @Override
    protected int getLayoutId() {
        return R.layout.common_rcv_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.common_rcv_refresh);
        recyclerView = findView(R.id.common_rcv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pageView = findView(R.id.xe);
        handler = new Handler(Looper.getMainLooper());
        refreshLayout.setRefreshHeader(createRefreshHeader());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // Clearing every callback and message before the view goes keeps posted work from touching
        // destroyed views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    protected RefreshHeader createRefreshHeader() {
        return new CommonRefreshHeader(getActivity());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return pageView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * The text of the empty page when none is given.
     */
    protected void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public void showPageEmpty(String msg) {
        // An empty or null msg falls back to emptyText. For example, "" with emptyText "No
        // anchors" shows "No anchors"; with neither set, the base receives null.
        super.showPageEmpty(TextUtils.isEmpty(msg) ? emptyText : msg);
    }

    protected void openAnchorDetail(AnchorInfo anchorInfo) {
        // The anchor's live type is passed on as the match type.
        openAnchorRoom(anchorInfo.getAnchorId(), anchorInfo.getLiveType(), anchorInfo.getIsGreenLive());
    }

    protected void openAnchorRoom(String anchorId, int matchType, int isGreenLive) {
        LiveParams params = new LiveParams(anchorId);
        params.setMatchType(matchType);
        params.setIsGreenLive(isGreenLive);
        LiveLauncher.launch(getActivity(), params);
    }

    protected void openMatchDetail(String matchId, int matchType) {
        // StringParser turns the match id into an int before routing, and the last argument is
        // passed as an empty string.
        RouterIntent.startLiveRoom(getActivity(), StringParser.toInt(matchId), matchType, "");
    }

    protected void openRouter(String path, String id) {
        // The id travels as a string extra named "id", with mContext as the navigation context.
        ARouter.getInstance().build(path).withString("id", id).navigation(mContext);
    }
}
