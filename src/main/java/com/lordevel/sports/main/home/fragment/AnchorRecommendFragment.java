/*
 * Drives a home tab of recommended anchors: a scrolling news list whose header holds a
 * banner/special/hot-match list, a horizontal hot-anchor strip, a hidden rookie grid and a
 * two-column micro-video grid. initVM points baseAnchorVM at anchorVM.hotListLiveData, so both
 * view models publish into one observer, which splits each result into the header list and the
 * anchor, video and news sections. Refreshes come from pull-to-refresh, resume, a five-minute
 * timer and LiveEventBus events, while anchor pushes from IM messages are buffered and merged two
 * seconds later. Booking a hot match needs a login, so the match and its button are kept in
 * pendingMatch/pendingMatchView and replayed when the login-success event arrives. bindEvent
 * dereferences adapters built in initView and view models set in initVM, so it needs both to have
 * run first.
 */
package com.lordevel.sports.main.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.anchor.RandomAnchorInfo;
import com.lordevel.sports.base.event.TimeToRefreshScoreDataEvent;
import com.lordevel.sports.baselib.base.recycler.header.CommonRefreshHeader;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.data.live.data.entity.Anchor;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatch;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorSpecial;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorWonderfulNewGroup;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorWonderfulVideoGroup;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.utils.utils.AnchorTitleBuilder;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.baselib.widget.AppointmentDialog;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.BannerClickManager;
import com.lordevel.sports.common.utils.DisplayUtil;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.main.R;
import com.lordevel.sports.main.anchor.adapter.AnchorsAdapter;
import com.lordevel.sports.main.home.adapter.LiveInfoNewAapter;
import com.lordevel.sports.main.home.adapter.MicroVideoHomeAapter;
import com.lordevel.sports.main.home.vm.AnchorRecommendVM;
import com.lordevel.sports.main.home.vm.BaseAnchorRecommendVM;
import com.lordevel.sports.main.ui.activity.MyProfileActivity;
import com.lordevel.sports.main.ui.adapter.AnchorHeadAdapter;
import com.lordevel.sports.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.lordevel.sports.main.ui.fragment.BaseAnchorFragment;
import com.lordevel.sports.main.widget.AnchorRegisterDialog;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb1.data.InfoNews;
import com.lordevel.sports.zb1.data.LiveVideoParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Uses recyclerView, refreshLayout, pageView, handler and needLoad, which are not declared here
 * and so come from BaseAnchorFragment.
 */
public class AnchorRecommendFragment extends BaseAnchorFragment {

    private RecyclerView headRecyclerView;
    private RecyclerView rookieRecyclerView;
    private RecyclerView horizontalRecyclerView;
    private RecyclerView microVideoRecyclerView;
    /**
     * Shown in the horizontal strip and built on anchorList itself, so every change to anchorList
     * followed by notifyDataSetChanged updates the strip directly.
     */
    private AnchorsAdapter anchorsAdapter;
    private AnchorsAdapter rookieAdapter;
    private AnchorHeadAdapter headAdapter;

    private LiveInfoNewAapter infoNewsAdapter;
    private MicroVideoHomeAapter microVideoAdapter;

    private AnchorRecommendVM anchorVM;
    private BaseAnchorRecommendVM baseAnchorVM;
    /**
     * Cleared and refilled in place, never replaced, because anchorsAdapter holds this exact list
     * instance as its data.
     */
    private List<AnchorInfo> anchorList;
    private View rookieView;

    /**
     * Empty until a successful hot list carries at least one hot anchor; then it holds the first
     * anchor's id, which is also posted on KEY_MATCH_HOTS_ANCHOR.
     */
    private String hotAnchorId = "";
    /**
     * Set in onPause and cleared in loadOnResume; while true, the anchor observer does not
     * reschedule autoRefreshTask.
     */
    private boolean isPaused = false;

    public static AnchorRecommendFragment newInstance() {
        return new AnchorRecommendFragment();
    }

    /**
     * Header section whose visibility follows whether the hot-anchor strip has data.
     */
    private ViewGroup contentContainer;

    @Override
    protected RefreshHeader createRefreshHeader() {
        return new CommonRefreshHeader(getActivity());
    }

    /**
     * Shows the container only when anchorsAdapter has at least one item, and hides the page
     * loading state only in that case. The null guard makes calls before initView a no-op.
     */
    private void updateEmptyState() {
        if (anchorsAdapter == null || contentContainer == null) return;
        boolean hasData = anchorsAdapter.getData() != null && !anchorsAdapter.getData().isEmpty();
        contentContainer.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            hidePageLoading();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Only AnchorInfo items open the anchor detail; any other item type is ignored.
        anchorsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof AnchorInfo) {
                openAnchorDetail((AnchorInfo) object);
            }
        });
        headAdapter.setOnBannerClickListener(new OnAnchorItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo bannerInfo, int position) {
                BannerClickManager.handleClick(getActivity(), bannerInfo);
            }
        });
        headAdapter.setSpecailListener(new OnAnchorItemClickListener<AnchorSpecial>() {
            @Override
            public void onItemClick(AnchorSpecial anchorSpecial, int position) {
                // Type "1" opens an anchor room, "2" a match detail and "3" a news item; any other
                // type does nothing.
                switch (anchorSpecial.getType()) {
                    case "1": {//主播
                        // The last argument is 0 when the "riskFlag" preference is true or was
                        // never stored (default true), otherwise 1.
                        openAnchorRoom(anchorSpecial.getAnchorId(), anchorSpecial.getMatchType(), SpUtil.getBoolean("riskFlag", true) ? 0 : 1);
                        break;
                    }
                    case "2": {//比赛
                        openMatchDetail(anchorSpecial.getMatchId(), anchorSpecial.getMatchType());
                        break;
                    }
                    case "3": {//资讯
                        // Any exception thrown while routing a news item is printed and swallowed,
                        // so a bad special never crashes the page.
                        try {
                            String newsType = anchorSpecial.getNewsType();
                            if ("1".equals(newsType)) {
                                openRouter("/INFORMATION/InformationDetailActivity", anchorSpecial.getNewsId());
                            } else if ("2".equals(newsType)) {
                                // The route depends on the SDK level: above Lollipop (API 21) it
                                // opens PriMesActivity, otherwise ForgotPasswordActivity. The news
                                // list click in initInfoNews makes the same choice.
                                openRouter(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? "/INFORMATION/PriMesActivity" : "/INFORMATION/ForgotPasswordActivity", anchorSpecial.getNewsId());
                            } else if ("3".equals(newsType)) {
                                WebActivity.start(getContext(), anchorSpecial.getUrl(), "详情", true, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                }
            }
        });

        headAdapter.setHotMatchListener(new OnAnchorItemClickListener<AnchorHotMatch>() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on any other view id are ignored.
                if (R.id.g7 == view.getId()) { // 预约
                    Object object = adapter.getData().get(position);
                    if (object instanceof AnchorHotMatch) {
                        AnchorHotMatch match = (AnchorHotMatch) object;
                        boolean isAppoint = match.isUserIsAppointment();
                        // Only status "1" can toggle a booking. Even then, an already booked match
                        // or a button whose label is no longer "预约" forwards the click to the item
                        // listener, like a row tap. Every other status always forwards.
                        if ("1".equals(match.getStatus())) {
                            if (isAppoint || !"预约".equals(((TextView) view).getText().toString())) {
                                if (adapter.getOnItemClickListener() != null) {
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            } else {//预约
                                // Vibrates before login or the request so the tap gets feedback at
                                // once.
                                VibratorManager.INSTANCE.vibrate();
                                handleAppointClick(match, view);
                            }
                        } else {
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemClick(AnchorHotMatch entity, int position) {
                openMatchLive(entity);
            }
        });

        anchorVM.anchorLiveData.observe(this, (LiveDataResult<Anchor> result) -> {
            // re-request every 5 minutes while the page is not paused
            if (!isPaused) {
                // Removing before posting keeps at most one autoRefreshTask queued. Because this
                // runs before the result check, a failed response still schedules the next
                // attempt.
                handler.removeCallbacks(autoRefreshTask);
                handler.postDelayed(autoRefreshTask, 300000L);
            }
            if (result == null || !result.isSuccess()) {
                return;
            }
            List<AnchorInfo> rookieMatch = result.getData().getRookieMatch();
            if (rookieMatch != null && !rookieMatch.isEmpty()) {
                rookieView.setVisibility(View.GONE);
                rookieRecyclerView.setVisibility(View.GONE);
            } else {
                rookieView.setVisibility(View.GONE);
                rookieRecyclerView.setVisibility(View.GONE);
            }
        });

        // Receives results from anchorVM and also from baseAnchorVM, because initVM points
        // baseAnchorVM at this LiveData. The loading, refresh and load-more indicators are stopped
        // before the result is checked, so they end even on null results.
        anchorVM.hotListLiveData.observe(this, (LiveDataResult<List<MultiItemEntity>> result) -> {
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            getRefreshLayout().resetNoMoreData();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List<MultiItemEntity> list = result.getData();
                // Removing through the iterator changes the result list in place, so getData()
                // must return a mutable list; the header then gets only the entries left over.
                Iterator<MultiItemEntity> iterator = list.iterator();
                AnchorTodayHotGroup todayHotGroup = null;
                AnchorWonderfulVideoGroup wonderfulVideoGroup = null;
                AnchorWonderfulNewGroup wonderfulNewGroup = null;
                // pull the groups shown in their own sections out of the head list
                while (iterator.hasNext()) {
                    MultiItemEntity entity = iterator.next();
                    if (entity instanceof AnchorTodayHotGroup) {
                        todayHotGroup = (AnchorTodayHotGroup) entity;
                        iterator.remove();
                    } else if (entity instanceof AnchorWonderfulVideoGroup) {
                        wonderfulVideoGroup = (AnchorWonderfulVideoGroup) entity;
                        iterator.remove();
                    } else if (entity instanceof AnchorWonderfulNewGroup) {
                        wonderfulNewGroup = (AnchorWonderfulNewGroup) entity;
                        iterator.remove();
                    }
                }
                headAdapter.setNewData(list);
                // A group missing from the response leaves that section's previous data untouched.
                // For example, with no AnchorTodayHotGroup, anchorList keeps the anchors from the
                // last refresh.
                if (todayHotGroup != null) {
                    anchorList.clear();
                    if (todayHotGroup.getHotAnchors() != null) {
                        anchorList.addAll(todayHotGroup.getHotAnchors());
                    }
                    anchorsAdapter.notifyDataSetChanged();
                    // An empty or null hot anchor list throws on get(0) and is caught here. In that
                    // case hotAnchorId keeps its previous value and nothing is posted.
                    try {
                        hotAnchorId = todayHotGroup.getHotAnchors().get(0).getAnchorId();
                        LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).post(hotAnchorId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (wonderfulVideoGroup != null) {
                    microVideoAdapter.setNewData(wonderfulVideoGroup.getWonderfulVideos());
                    microVideoAdapter.notifyDataSetChanged();
                }
                if (wonderfulNewGroup != null) {
                    infoNewsAdapter.setNewData(wonderfulNewGroup.getWonderfulNews());
                    infoNewsAdapter.notifyDataSetChanged();
                }
                // Content means any leftover header entry, a non-empty hot-anchor or video list,
                // or a non-null news list. Example: the header list is empty after removal and the
                // only group is a today-hot group with an empty anchor list, so hasContent is
                // false and the empty page is shown.
                boolean hasContent = !list.isEmpty()
                        || (todayHotGroup != null && todayHotGroup.getHotAnchors() != null
                        && !todayHotGroup.getHotAnchors().isEmpty()) || (wonderfulVideoGroup != null
                        && wonderfulVideoGroup.getWonderfulVideos() != null && !wonderfulVideoGroup.getWonderfulVideos().isEmpty())
                        || (wonderfulNewGroup != null && wonderfulNewGroup.getWonderfulNews() != null);
                if (!hasContent) {
                    showPageEmpty("暂无主播直播，请您观看其他频道");
                }
                // Runs after the empty-page check as well, so the header container is still hidden
                // when the hot-anchor list is empty.
                updateEmptyState();
            } else {
                // A failed load clears the strip so old anchors are not shown under the error
                // page; the retry button calls loadData(true).
                anchorList.clear();
                anchorsAdapter.notifyDataSetChanged();
                showPageError("网络出小差，连接失败～");
            }
        });

        // A successful result replaces anchorList as a whole rather than appending to it. A failed
        // result leaves the current anchors as they are.
        baseAnchorVM.getLoadMoreData().observe(this, (LiveDataResult<List<AnchorInfo>> result) -> {
            hidePageLoading();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                anchorList.clear();
                anchorList.addAll(result.getData());
                anchorsAdapter.notifyDataSetChanged();
                updateEmptyState();
            }
        });

        // Also receives this fragment's own broadcast from toggleAppointment; by then the match
        // already holds the new state, so the state-difference check skips it. For another sender,
        // e.g. id "100" with state true, an unbooked match "100" flips to booked and the header is
        // redrawn. Cast errors on unexpected entries are caught and printed.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, intent -> {
            try {
                boolean appointState = intent.getBooleanExtra("key_appointment_match_state", false);
                String matchId = intent.getStringExtra("key_appointment_match_id");
                List data = headAdapter.getData();
                if (data != null && !data.isEmpty()) {
                    // only the first hot match group (item type 13) is updated
                    for (Object object : data) {
                        MultiItemEntity entity = (MultiItemEntity) object;
                        if (entity != null && entity.getItemType() == 13) {
                            for (AnchorHotMatch match : ((AnchorHotMatchGroup) entity).getHotMatchs()) {
                                if (match != null && !TextUtils.isEmpty(matchId)
                                        && match.isUserIsAppointment() != appointState
                                        && match.getMatchId().equals(matchId)) {
                                    match.setUserIsAppointment(appointState);
                                    headAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Batches pushed anchors: each message is queued in pendingAnchors, and only the first one
        // while no merge is pending schedules refreshAnchorsTask two seconds out. Messages at 0 s,
        // 0.5 s and 1.5 s are therefore merged in one pass at about 2 s.
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observe(this, anchorInfo -> {
            if (anchorInfo != null) {
                pendingAnchors.add(anchorInfo);
                if (anchorVM != null && handler != null && !refreshScheduled) {
                    handler.removeCallbacks(refreshAnchorsTask);
                    handler.postDelayed(refreshAnchorsTask, 2000L);
                    refreshScheduled = true;
                }
            }
        });

        // The periodic refresh event reloads anchors only while this fragment is resumed; ticks
        // that arrive in the background are dropped.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observe(this, event -> {
            if (isResumed()) {
                baseAnchorVM.refreshAnchors();
            }
        });

        // Reloads anchors whenever any sender posts true, whether or not the page is resumed.
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean.class).observe(this, refresh -> {
            if (refresh) {
                baseAnchorVM.refreshAnchors();
            }
        });

        // The dialog is shown only for a non-null random anchor while the host activity is alive.
        // Confirming opens the live room when isLive is "1"; otherwise it builds LiveVideoParams
        // for a recording and opens MyProfileActivity.
        anchorVM.randomAnchorLiveData.observe(this, (LiveDataResult<RandomAnchorInfo> result) -> {
            if (result != null && result.isSuccess()) {
                final RandomAnchorInfo randomAnchor = result.getData();
                if (randomAnchor != null && getActivity() != null && !getActivity().isFinishing()) {
                    final AnchorRegisterDialog registerDialog = new AnchorRegisterDialog(getActivity());
                    registerDialog.show();
                    registerDialog.setSureOrCancelListener(new AnchorRegisterDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            try {
                                registerDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void sure() {
                            try {
                                registerDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if ("1".equals(randomAnchor.getIsLive())) {
                                LiveLauncher.launch(getActivity(), new LiveParams(randomAnchor.getAnchorId()));
                            } else {
                                LiveVideoParams params = new LiveVideoParams();
                                params.setAnchorId(randomAnchor.getAnchorId());
                                params.setUserId(randomAnchor.getUserId());
                                params.setTitle(randomAnchor.getTitle());
                                params.setThumbUrl(randomAnchor.getThumbUrl());
                                params.setRecordId(randomAnchor.getRecordId());
                                params.setLeagueId(randomAnchor.getLeagueId());
                                // The play URL is set only when the response carries a play-URL
                                // object; otherwise the params go out without it.
                                if (randomAnchor.getPlayUrl() != null) {
                                    params.setPlayUrl(randomAnchor.getPlayUrl().getCanPlayUrl());
                                }
                                MyProfileActivity.start(getActivity(), params);
                            }
                        }
                    });
                }
            }
        });

        // Each remaining subscription is bound with this fragment as lifecycle owner and passes
        // its event to a private handler below.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, this::onTimeToRefreshScore);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLogin);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout);
        LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).observe(this, this::onAppointLoginSuccess);
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, this::onAppointmentChanged);

        // Banner refresh requests are honored only while resumed.
        LiveEventBus.get("KEY_HOME_BANNER", String.class).observe(this, s -> {
            if (isResumed()) {
                baseAnchorVM.refreshBanner();
            }
        });

    }

    /**
     * 登录后自动预约选中的比赛
     */
    private AnchorHotMatch pendingMatch = null;
    /**
     * Set together with pendingMatch when login is started from a booking, and cleared once the
     * toggle has run (either way) and in onDestroy.
     */
    private View pendingMatchView = null;

    /**
     * Logged-in users toggle at once. Otherwise a dialog asks them to log in, and confirming
     * stores the match and its button before opening login, so onAppointLoginSuccess can finish
     * the booking.
     */
    private void handleAppointClick(final AnchorHotMatch match, final View view) {
        if (isLoggedIn()) {
            toggleAppointment(view, match);
        } else {
            final AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {

                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    pendingMatch = match;
                    pendingMatchView = view;
                    gotoLogin();
                }
            });
            dialog.show();
        }
    }

    private void gotoLogin() {
        // Opens login with request code 3000 and an appointment flag; the booking is resumed from
        // the KEY_APPOINTMENT_LOGIN_SUCCESS event, not from an activity result.
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .withBoolean("appointment", true)
                .navigation(getActivity(), 3000);
    }

    private boolean isLoggedIn() {
        // A user counts as logged in whenever LoginManager returns any user info.
        return LoginManager.getUserInfo() != null;
    }

    /**
     * The button is disabled until the request answers, so repeated taps cannot send overlapping
     * requests. isAppointed is read once before the call and decides the request, the toasts and
     * the new button look. Example: false sends a booking, and on success the match turns booked,
     * the text becomes "已预约" and the background l9_.
     */
    private void toggleAppointment(final View appointView, final AnchorHotMatch match) {
        appointView.setEnabled(false);
        final boolean isAppointed = match.isUserIsAppointment();
        anchorVM.setAppointment(isAppointed, match.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                appointView.setEnabled(true);
                // A failure during a replay after login clears the pending pair, and only on that
                // path is the failure with code 9046 and the "match cannot be booked twice"
                // message dropped without a toast.
                if (pendingMatch != null && pendingMatchView != null) {
                    pendingMatch = null;
                    pendingMatchView = null;
                    if (9046 == code && "预约失败:比赛不可重复预约!".equals(msg)) {
                        return;
                    }
                }
                // With an empty message, the toast names the action that failed: cancelling when
                // the match was booked, booking otherwise.
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
            }

            @Override
            public void onSuccess(String s) {
                appointView.setEnabled(true);
                pendingMatch = null;
                pendingMatchView = null;
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                match.setUserIsAppointment(!isAppointed);
                ((TextView) appointView).setText(isAppointed ? "预约" : "已预约");
                ((TextView) appointView).setTextColor(isAppointed ?
                        Color.WHITE : SkinCompatResources.getColor(getContext(), R.color.skin_A4D3FF_66FFFFFF));
                appointView.setBackgroundResource(isAppointed ? R.drawable.l97 : R.drawable.l9_);
                // Broadcasts the new state, including the sport type, so other screens showing
                // this match can update themselves.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class)
                        .post(new Intent()
                                .putExtra("key_appointment_match_id", match.getMatchId())
                                .putExtra("key_appointment_match_state", match.isUserIsAppointment())
                                .putExtra("key_appointment_match_sport_type", match.getSportType())
                        );
            }
        });
    }

    private void openMatchLive(AnchorHotMatch entity) {
        if (entity != null) {
            // Match and sport ids arrive as strings and are converted with StringParser.toInt
            // before the live room is opened; a null entity is ignored.
            RouterIntent.startLiveRoom(getActivity(), StringParser.toInt(entity.getMatchId()), StringParser.toInt(entity.getSportType()), "直播");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Adds the anchor request to the base class's data init; its response also starts the
        // five-minute refresh cycle.
        anchorVM.requestAnchor();
    }

    @Override
    public void initVM() {
        // Wiring baseAnchorVM to anchorVM.hotListLiveData makes loadData's refresh results land in
        // the same observer as anchorVM's own results.
        anchorVM = getViewModel(AnchorRecommendVM.class);
        baseAnchorVM = getViewModel(BaseAnchorRecommendVM.class);
        baseAnchorVM.setOwner(this);
        baseAnchorVM.setResultLiveData(anchorVM.hotListLiveData);
    }

    /**
     * True from the moment refreshAnchorsTask is posted until it has run, so later IM messages
     * only queue.
     */
    private boolean refreshScheduled;

    @Override
    protected void initView() {
        super.initView();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setEmptyText("暂无更多内容");
        // Top padding of 16 dp and bottom padding from the dp_12 dimension around the main list.
        recyclerView.setPadding(0, DisplayUtil.dp2px(16), 0, (int) getResources().getDimension(R.dimen.dp_12));
        anchorList = new ArrayList<>();
        anchorsAdapter = new AnchorsAdapter(anchorList);
        // Stable ids let the strip keep item views across the full notifyDataSetChanged calls used
        // here.
        anchorsAdapter.setHasStableIds(true);

        // Inflated with recyclerView only for layout params and not attached; initInfoNews later
        // installs it as the news adapter's header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.l46, recyclerView, false);
        headRecyclerView = headView.findViewById(R.id.l5g);
        rookieRecyclerView = headView.findViewById(R.id.l0p);
        contentContainer = headView.findViewById(R.id.l0y);
        ((TextView) headView.findViewById(R.id.jq)).getPaint().setFakeBoldText(true);
        headRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        headAdapter = new AnchorHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);

        rookieView = headView.findViewById(R.id.l5o);
        TextView rookieTitle = rookieView.findViewById(R.id.jq);
        TextView rookieActionLabel = rookieView.findViewById(R.id.lse);
        ImageView rookieTitleIcon = rookieView.findViewById(R.id.hb);

        // Two-column grid for rookie anchors.
        rookieRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rookieAdapter = new AnchorsAdapter(new ArrayList<>());
        rookieRecyclerView.setAdapter(rookieAdapter);

        rookieTitle.setText("新秀主播");
        rookieActionLabel.setVisibility(View.VISIBLE);
        rookieTitleIcon.setImageResource(AnchorTitleBuilder.getIconRes("14"));
        rookieTitleIcon.setBackgroundResource(0);

        // A static method reference is enough because the handler only posts an event and needs no
        // fragment state.
        rookieActionLabel.setOnClickListener(AnchorRecommendFragment::onRookieTitleClick);

        rookieAdapter.setOnItemClickListener((adapter, view, position) -> onRookieItemClick(adapter, view, position));

        // initInfoNews must run before the next setAdapter, since it creates infoNewsAdapter and
        // sets the main list's layout manager.
        initHorizontalAnchors(headView);
        initMicroVideos(headView);
        initInfoNews(headView);

        recyclerView.setAdapter(infoNewsAdapter);
        // Pull-to-refresh reloads without the full-page loading view; the error retry and the
        // first load below show it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        pageView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        loadData(true);
    }

    private void initHorizontalAnchors(View headView) {
        horizontalRecyclerView = headView.findViewById(R.id.l01);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(linearLayoutManager);
        horizontalRecyclerView.setAdapter(anchorsAdapter);
        // The strip's header action posts 2 on the tab-jump key; the video and news sections post
        // 3 and 4 on the same key.
        headView.findViewById(R.id.l7z).setOnClickListener(v -> LiveEventBus.get("KEY_JUMP_TAB_TO_MICROVIDEO", Integer.class).post(2));
    }

    private void initInfoNews(View headView) {
        infoNewsAdapter = new LiveInfoNewAapter(new ArrayList<>());
        infoNewsAdapter.setHeaderView(headView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        infoNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item in the news list is taken to be an InfoNews.
                String id = ((InfoNews) adapter.getItem(position)).getId();
                openRouter(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? "/INFORMATION/PriMesActivity" : "/INFORMATION/ForgotPasswordActivity", id);
            }
        });
        headView.findViewById(R.id.l0j).setOnClickListener(v -> LiveEventBus.get("KEY_JUMP_TAB_TO_MICROVIDEO", Integer.class).post(4));
    }

    private void initMicroVideos(View headView) {
        microVideoRecyclerView = headView.findViewById(R.id.l00);
        microVideoAdapter = new MicroVideoHomeAapter(new ArrayList<>(), getActivity());
        microVideoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        microVideoRecyclerView.setAdapter(microVideoAdapter);
        microVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MicroVideo microVideo = (MicroVideo) adapter.getItem(position);
                // All values are strings: the tapped position becomes text by concatenation, e.g.
                // 4 becomes "4", and the paging starts at page 1 with 15 items.
                HashMap map = new HashMap<String, String>();
                map.put("frome", "1");
                map.put("authorId", microVideo.getUserId());
                map.put("type", "");
                map.put("pageNum", "1");
                map.put("pageSize", "15");
                map.put("isEnableLoadMore", "true");
                map.put("isReset", "false");
                map.put("position", position + "");
                ARouter.getInstance().build("/INFORMATION/UserVedioDetail").withSerializable("params", map).navigation(mContext);
            }
        });
        headView.findViewById(R.id.l05).setOnClickListener(v -> LiveEventBus.get("KEY_JUMP_TAB_TO_MICROVIDEO", Integer.class).post(3));
    }

    @Override
    protected void loadOnResume() {
        isPaused = false;
        anchorVM.requestAnchor();
        if (needLoad) {
            loadData(false);
        }
        needLoad = false;
    }

    private void onTimeToRefreshScore(TimeToRefreshScoreDataEvent event) {
        // Redraws the header so time-dependent rows update; skipped when the header has no items.
        if (headAdapter != null && !headAdapter.getData().isEmpty()) {
            headAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Login changes the data shown, so the list reloads without the loading page.
     */
    private void onUserLogin(UserInfo userInfo) {
        loadData(false);
    }

    /**
     * Reloads the same way after logout.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        loadData(false);
    }

    /**
     * isLoadFirst only controls the full-page loading view; both paths request the same refresh.
     */
    private void loadData(boolean isLoadFirst) {
        if (isLoadFirst) {
            showPageLoading();
        }
        baseAnchorVM.refresh();
    }

    private void onAppointLoginSuccess(Intent intent) {
        // Runs only when a login started from a booking; the pair is cleared once the toggle
        // answers.
        if (pendingMatchView != null && pendingMatch != null) {
            toggleAppointment(pendingMatchView, pendingMatch);
        }
    }

    /**
     * The posted value is ignored; any appointment change reloads the list.
     */
    private void onAppointmentChanged(Integer integer) {
        loadData(false);
    }

    private static void onRookieTitleClick(View view) {
        LiveEventBus.get("switch_tab_event_rookie", String.class).post("");
    }

    /**
     * A null item at the tapped position is ignored.
     */
    private void onRookieItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AnchorInfo anchorInfo = (AnchorInfo) baseQuickAdapter.getItem(position);
        if (anchorInfo != null) {
            openAnchorDetail(anchorInfo);
        }
    }



    /**
     * Anchors received from IM messages and not yet merged; cleared by refreshAnchorsTask after
     * each merge.
     */
    List<AnchorInfo> pendingAnchors = new ArrayList<>();
    Runnable refreshAnchorsTask = new Runnable() {
        @Override
        public void run() {
            // Merges the strip's current anchors with the queued ones through
            // anchorVM.mergeAnchors, writes the result back into anchorList and empties the queue.
            if (anchorVM != null && anchorsAdapter != null) {
                // A copy: the adapter's data is anchorList itself, which is cleared just below.
                List<AnchorInfo> allAnchors = new ArrayList<>(anchorsAdapter.getData());
                anchorList.clear();
                anchorList.addAll(anchorVM.mergeAnchors(allAnchors, pendingAnchors));
                pendingAnchors.clear();
                anchorsAdapter.notifyDataSetChanged();
                updateEmptyState();
            }
            // Reset outside the guard, so even a skipped merge lets the next message schedule a
            // new one.
            refreshScheduled = false;
        }
    };

    /**
     * Posted by the anchor observer and cancelled in onPause.
     */
    private final Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            anchorVM.requestAnchor();
        }
    };

    @Override
    public void onPause() {
        // Cancelling the queued request and setting isPaused stops the five-minute cycle until
        // loadOnResume requests again.
        super.onPause();
        isPaused = true;
        handler.removeCallbacks(autoRefreshTask);
    }

    @Override
    public void onDestroy() {
        // Drops the stored match and button so a later login event cannot act on a destroyed view.
        super.onDestroy();
        pendingMatchView = null;
        pendingMatch = null;
    }

}
