/*
 * Shows one league's matches as a list in a window anchored to the bottom edge, letting the user
 * follow or unfollow matches and open the league detail. initView reads the league extras and a
 * JSON match list from TempDataHolder, then builds a sport-specific adapter; bindEvent needs that
 * adapter and the detail button to exist, because it attaches listeners to both. Follow results
 * from FollowedVM go through postCollectEvent, which broadcasts the change, updates the shared
 * score data and patches the matching rows here. On destroy the list, with any focus changes, is
 * posted back as JSON before it is cleared.
 */
package com.lordevel.sports.zb.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.base.utils.launcher.ActivityLauncher;
import com.lordevel.sports.base.utils.launcher.entity.MatchLibDetailParams;
import com.lordevel.sports.baselib.data.match.FollowedResultBean;
import com.lordevel.sports.baselib.utils.ActivityHelper;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.BaseActivity;
import com.lordevel.sports.common.base.LifecycleHandler;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.DisplayUtil;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.JsonUtil;
import com.lordevel.sports.common.widget.DialogInterface;
import com.lordevel.sports.utils.TempDataHolder;
import com.lordevel.sports.widget.DividerItemDecoration;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.MatchCollectEvent;
import com.lordevel.sports.zb.data.MatchScheduleScoreBean;
import com.lordevel.sports.zb.ui.detail.vm.MatchDetailVM;
import com.lordevel.sports.zb.ui.match.manager.BaseballDataManager;
import com.lordevel.sports.zb.ui.match.manager.BasketballDataManager;
import com.lordevel.sports.zb.ui.match.manager.FootballDataManager;
import com.lordevel.sports.zb.ui.match.manager.ScoreDataManager;
import com.lordevel.sports.zb.ui.match.manager.TennisDataManager;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchEventListResponse;
import com.lordevel.sports.zb.ui.match.scorelist.ui.ScoreSportAdapter;
import com.lordevel.sports.zb.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.lordevel.sports.zb.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.lordevel.sports.zb.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.lordevel.sports.zb.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.lordevel.sports.zb.ui.match.scorelist.vm.FollowedVM;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AudioLiveRoomActivity extends BaseActivity {

    private ImageView logoView;
    private TextView titleView;//title
    private TextView detailButton;// 详情按钮

    private ScoreSportAdapter adapter;

    /**
     * Passed to the adapter constructor as its data; filled once in initView and set to null in
     * onDestroy.
     */
    private List<MultiItemEntity> matchList = new ArrayList<>();
    protected FollowedVM followedVM;

    private LinearLayoutManager layoutManager;

    private String leagueId;

    private String leagueName;
    private String leagueLogo;
    private int seasonId;
    private int sportType;

    private MatchDetailVM matchDetailVM;

    /**
     * Static, so it outlives this instance; set on every child click and read by the follow error
     * handler to know which match to reset.
     */
    static MatchScheduleScoreBean selectedMatch;

    @Override
    public int getLayoutId() {
        return R.layout.lyg;
    }

    @Override
    protected void initVM() {
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The gravity and width are written back to the window so the activity sits at the bottom
        // edge across the full screen width.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueLogo = intent.getStringExtra("leagueLogo");
        leagueName = intent.getStringExtra("leagueName");
        // Missing numeric extras read as 0.
        seasonId = intent.getIntExtra("seasonId",0);
        sportType = intent.getIntExtra("sportType",0);

        // The matches come from TempDataHolder as a JSON string rather than from the intent, and
        // are parsed once into MatchScheduleScoreBean items.
        matchList.addAll(JsonUtil.parseList(TempDataHolder.getData(), MatchScheduleScoreBean.class));

        titleView = findViewById(R.id.ac);
        logoView = findViewById(R.id.am);

        titleView.setText(leagueName);
        ImgLoadUtil.loadLogo(this, leagueLogo, logoView);

        RecyclerView recyclerView = findViewById(R.id.a7);
        detailButton = findViewById(R.id.ab);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setLayoutManager(layoutManager);

        // 1 football, 2 basketball, 5 tennis, 3 baseball
        if(sportType == 1){
            adapter = new ScoreFootballAdapter(0,matchList,getContext());
            // Each branch flags its adapter as shown inside a dialog.
            adapter.setInDialog(true);
        } else if(sportType == 2) {
            adapter = new ScoreBasketballAdapter(0,matchList);
            adapter.setInDialog(true);
        } else if(sportType == 5) {
            adapter = new ScoreTennisballAdapter(0, matchList);
            adapter.setInDialog(true);
        } else if(sportType == 3) {
            adapter = new ScoreBaseballAdapter(0, matchList);
            adapter.setInDialog(true);
        }

        adapter.setCustomDialogInterface(new DialogInterface() {
            @Override
            public void onItemClick(Object data, int position) {
                // A row tap waits 500 ms on the lifecycle handler, then closes this activity and
                // the top activity tracked by ActivityHelper; onDestroy drops any close still
                // pending.
                lifecycleHandler.postDelayed(() -> finishAndExit(), 500);
            }

            private void finishAndExit() {
                AudioLiveRoomActivity.this.finish();
                ActivityHelper.finishTopActivity();
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * Transparent 8dp dividers before the first item, between items and after the last one work as
     * spacing, not as visible lines.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(
                AppUtils.getColor(R.color.transparent),
                DisplayUtil.dp2px(8), 0, 0, 0)
                .showFirstDivider(true).showLastDivider(true).showMiddleDivider(true);
    }

    @Override
    protected void bindEvent() {
        // Child clicks are routed to onItemChildClick; this relies on the adapter built in
        // initView.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter,view,position));
        // The detail button stays active only for sport types up to 2; any other type hides it
        // together with the view R.id.ae.
        if(sportType <=2) {
            detailButton.setOnClickListener(view -> {
                MatchLibDetailParams detailParams = new MatchLibDetailParams(
                        sportType,leagueId,String.valueOf(seasonId));
                // Opens the league detail on tab index 1, resets the refresh time of the sport's
                // data manager to 0, then closes this screen.
                detailParams.setTabIndex(1);
                ActivityLauncher.launch(this,detailParams);
                if(sportType == 1){
                    FootballDataManager.getInstance().setRefreshTime(0L);
                }else if(sportType == 2){
                    BasketballDataManager.getInstance().setRefreshTime(0L);
                }else if(sportType == 5) {
                    TennisDataManager.getInstance().setRefreshTime(0L);
                } else if(sportType == 3) {
                    BaseballDataManager.getInstance().setRefreshTime(0L);
                }

                finish();
            });
        } else {
            detailButton.setVisibility(View.INVISIBLE);
            findView(R.id.ae).setVisibility(View.INVISIBLE);
        }

        followedVM.followResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int errorCode, @Nullable String message) {
                // A failed follow posts focus 0 for the last clicked match, so listeners and the
                // rows here show it as unfollowed.
                showToastMsgShort("收藏失败");
                postCollectEvent(new MatchCollectEvent(selectedMatch.getMatch().matchId, 0,sportType));
            }

            @Override
            public void onSuccess(FollowedResultBean response) {
                showToastMsgShort("收藏成功");
                // On success the match id comes from the response and the focus is 1.
                postCollectEvent(new MatchCollectEvent(response.matchId, 1,sportType));
            }
        });
        followedVM.unfollowResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int errorCode, @Nullable String message) {
                // Both unfollow handlers hide the loading dialog; only success posts a change,
                // with focus 0.
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                postCollectEvent(new MatchCollectEvent(matchId, 0,sportType));
            }
        });
        matchDetailVM.eventListResult.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onError(int errorCode, @Nullable String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(MatchEventListResponse response) {
                // Rows are redrawn only when the adapter holds data.
                if(adapter != null && adapter.getData().size() > 0) {
                    refreshItems();
                }
            }
        });
    }


    /**
     * Redraws only the visible rows with the "preload" payload where it can; for example, first 2
     * and last 6 notify 5 rows starting at 2. Equal first and last positions, which includes -1
     * for both when nothing is laid out, or a last position of 0, fall back to a full refresh.
     */
    private void refreshItems() {
        if (layoutManager != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (firstVisibleItem == lastVisibleItem || lastVisibleItem == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, "preload");
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    // 事件总线通知其余界面更新Focus状态
    private void postCollectEvent(MatchCollectEvent event) {
        // The bus broadcast and the ScoreDataManager update happen at once, while the row update
        // here waits for the index search on the computation scheduler and is applied on the main
        // thread.
        LiveEventBus.get("KEY_MatchCollectEvent").post(event);
        ScoreDataManager.getInstance(sportType).updateFocus(event.getMatchId(), event.getFocus());
        disposables.add(observeMatchIndex(event.getMatchId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> {
                    MatchScheduleScoreBean item = (MatchScheduleScoreBean) adapter.getItem(index);
                    // The null and id checks test each emitted position, including the -1 end
                    // marker, before the row's focus is written and the row is redrawn.
                    if (item != null && item.getMatch().getMatchId() == event.getMatchId()) {
                        item.getMatch().focus = event.getFocus();
                        adapter.notifyItemChanged(index);
                    }
                }));
    }

    // Emits every list position holding the match, then -1. The search runs over a copy taken on
    // the main thread, so onDestroy clearing matchList cannot break it midway.
    private Observable<Integer> observeMatchIndex(int matchId) {
        List<MultiItemEntity> items = new ArrayList<>(matchList);
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            for (int i = 0; i < items.size(); i++) {
                // Each item is cast to MatchScheduleScoreBean, the only type initView adds.
                if (((MatchScheduleScoreBean) items.get(i)).getMatch().matchId == matchId) emitter.onNext(i);
            }
            emitter.onNext(-1);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the view id is checked, so the follow error handler can read it later.
        selectedMatch = (MatchScheduleScoreBean) adapter.getItem(position);
        if (view.getId() == R.id.lg7) {
            // A logged-in user toggles by the current focus: 0 follows, any other value unfollows.
            if (LoginManager.getUserInfo() != null) {
                if (selectedMatch.getMatch().focus == 0) {
                    followedVM.followMatch(selectedMatch.getMatch().matchId,sportType, String.valueOf(selectedMatch.getMatch().leagueId));
                } else {
                    followedVM.unfollowMatch(selectedMatch.getMatch().matchId,sportType);
                }
            } else {
                // With no user, opens the login screen for a result, using request code 3003 when
                // the match is unfollowed and 3004 when it is followed.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, selectedMatch.getMatch().focus == 0 ? 3003 : 3004);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is posted as JSON before it is cleared, so listeners on this key receive any
        // focus changes made here.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJson(matchList));
        matchList.clear();
        matchList = null;
        // Pending delayed closes are dropped and the handler is released; disposing stops any
        // index search that is still running.
        lifecycleHandler.removeCallbacksAndMessages(null);
        lifecycleHandler = null;
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Holds the index-search subscriptions created by postCollectEvent.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    protected LifecycleHandler lifecycleHandler = new LifecycleHandler(this);
}
