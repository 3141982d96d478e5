/*
 * Shows a player's profile for basketball or football: a header with avatar, names, shirt number
 * and position, and a two-tab pager of general info and matches. getIntentData reads the player id
 * and sport, initView caches views, and initData asks the view model for player info and the
 * season list. The bindEvent observers handle both results. Player info fills the header, records
 * the team id and only then builds the pager, because the first fragment needs the team id.
 * Seasons and player info may arrive in either order, so both paths push selectedSeason into the
 * match fragment once it exists.
 */
package com.lordevel.sports.zb.ui.match.score.basketball;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.api.data.BasketBallPlayerInfo;
import com.lordevel.sports.baselib.api.data.MatchLibTeamSeason;
import com.lordevel.sports.common.base.BaseFragmentStateAdapter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataObserver;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.ui.detail.fragment.BasketballPlayerGernalFragment;
import com.lordevel.sports.zb.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.lordevel.sports.zb.ui.detail.fragment.FootballPlayerGernalFragment;
import com.lordevel.sports.zb.ui.match.dialog.TeamSeasonSelectDialog;
import com.lordevel.sports.zb.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class StreamQualitySettingsActivity extends SystemBarActivity {

    private String playerId;
    /**
     * Set from the intent extra. It chooses the header drawable, the first tab's fragment class
     * and the sportId sent with the team link.
     */
    private boolean isBasketball = true;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private BasketballPlayerMatchFragment matchFragment;
    /**
     * First tab's fragment; bindPlayerInfo casts it to the class createFragments chose for the
     * same isBasketball value.
     */
    private Fragment currentFragment;

    private ImageView playerAvatar;
    private ImageView playerBackground;

    private TextView cnNameLabel;
    private TextView enNameText;
    private TextView toolbarNameText;
    private TextView numberText;
    private TextView positionText;

    private BasketBallPlayerDetailVM viewModel;

    private TextView seasonText;
    private ImageView backButton;

    private ImageView headerBackground;

    /**
     * Stays null until a non-empty season list arrives, and showSeasonDialog does nothing while it
     * is null.
     */
    private List<MatchLibTeamSeason> teamSeasons;

    /**
     * Filled from player info. Until then the team link click is ignored.
     */
    private String teamId;

    private MatchLibTeamSeason selectedSeason = null;

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.xjg);
        viewPager = findView(R.id.xg);

        playerAvatar = findViewById(R.id.lpw);
        playerBackground = findViewById(R.id.xd3);

        seasonText = findViewById(R.id.xd7);
        cnNameLabel = findViewById(R.id.l8u);
        enNameText = findViewById(R.id.xd0);
        toolbarNameText = findViewById(R.id.xdn);
        numberText = findViewById(R.id.xdf);
        positionText = findViewById(R.id.xd9);

        backButton = findViewById(R.id.lur);
        headerBackground = findViewById(R.id.llf);

        appBarLayout = findView(R.id.luc);
        titleLayout = findView(R.id.xd4);
        infoLayout = findView(R.id.xd5);

        // Depends on isBasketball, so the intent value must already be read when this runs.
        headerBackground.setBackgroundResource(isBasketball ? R.drawable.xz4 : R.drawable.xvm);

        changeStatusBarColor();

        coordinatorLayout = findView(R.id.xd1);

        // changeStatusBarColor makes the bar transparent with fitsSystemWindows off, so this top
        // padding of the status-bar height keeps content from being drawn under it.
        coordinatorLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
    }

    private CoordinatorLayout coordinatorLayout;

    private AppBarLayout appBarLayout;

    private LinearLayout titleLayout;

    private ConstraintLayout infoLayout;

    /**
     * Order matters: index 0 is the general fragment and index 1 the match fragment, matching the
     * tab titles and the position == 1 check in onTabSelect. Both sports use the same match
     * fragment class, told the sport by a flag.
     */
    private List<Fragment> createFragments() {

        List<Fragment> fragments = new ArrayList<>();
        if (isBasketball) {
            currentFragment = BasketballPlayerGernalFragment.newInstance(playerId, teamId);
        } else {
            currentFragment = FootballPlayerGernalFragment.newInstance(playerId, teamId);
        }
        fragments.add(currentFragment);
        matchFragment = BasketballPlayerMatchFragment.newInstance(playerId, isBasketball);
        fragments.add(matchFragment);

        return fragments;
    }

    private List<String> createTabTitles() {
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add("概况");
        tabTitles.add("比赛");

        return tabTitles;
    }

    private void setupViewPager() {

        List<Fragment> fragments = createFragments();
        List<String> tabTitles = createTabTitles();

        BaseFragmentStateAdapter adapter =
                new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);

        // A limit equal to the page count (2) keeps both fragments alive, so setSeason reaches the
        // match fragment even while its tab is not shown.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabLayout.setViewPager(viewPager, tabTitles);

        viewPager.setCurrentItem(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
                // The season picker applies only to the match tab at position 1.
                seasonText.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Results arrive through the playerInfo and seasons LiveData observed in bindEvent. The two may come back in
     * either order.
     */
    @Override
    protected void initData() {
        viewModel.loadPlayerInfo(playerId, isBasketball);
        viewModel.loadSeasons(playerId, isBasketball);
    }

    @Override
    protected void bindEvent() {

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // 0 when fully expanded, 1 when fully collapsed; with a scroll range of 300 and an
                // offset of -150, the ratio is 0.5, and title and info each get alpha 0.5.
                float ratio = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();

                titleLayout.setAlpha(ratio);
                infoLayout.setAlpha(1.0f - ratio);

                // The background fades in with the same ratio; the parsed color has alpha 255, so
                // at 0.5 it becomes alpha 127.
                coordinatorLayout.setBackgroundColor(applyAlphaToColor(Color.parseColor("#20242D"),
                        (Math.abs(verticalOffset * 1.f) / appBarLayout.getTotalScrollRange())));
            }
        });

        viewModel.playerInfo.observe(this, new LiveDataObserver<BasketBallPlayerInfo>() {
            @Override
            public void onSuccess(BasketBallPlayerInfo playerInfo) {
                    bindPlayerInfo(playerInfo);
            }
        });

        viewModel.seasons.observe(this, new LiveDataObserver<List<MatchLibTeamSeason>>() {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> matchLibSeasons) {

                // A null or empty list is ignored, keeping any earlier selection; otherwise the
                // first season becomes the default.
                if (matchLibSeasons != null && matchLibSeasons.size() > 0) {

                    teamSeasons = matchLibSeasons;

                    selectedSeason = matchLibSeasons.get(0);

                    seasonText.setText(matchLibSeasons.get(0).getYear());

                    // matchFragment is still null if seasons arrive before player info;
                    // bindPlayerInfo then applies selectedSeason once the pager exists.
                    if (matchFragment != null) {
                        matchFragment.setSeason(selectedSeason);
                    }
                }
            }
        });

        seasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VibratorManager.INSTANCE.vibrate();
                showSeasonDialog();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.xdj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The team link works only once player info has set teamId; sportId is 2 for
                // basketball and 1 for football.
                if (!TextUtils.isEmpty(teamId)) {
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", isBasketball ? 2 : 1)
                            .withInt("teamId", Integer.parseInt(teamId))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(mContext);
                }
            }
        });
    }

    /**
     * A null pick from the dialog leaves the current season in place.
     */
    private void onSeasonSelected(MatchLibTeamSeason season) {
        if (season == null) {
            return;
        }

        selectedSeason = season;

        seasonText.setText(season.getYear());

        if (matchFragment != null) {
            matchFragment.setSeason(selectedSeason);
        }
    }

    /**
     * teamId is set before setupViewPager because createFragments passes it to the first fragment.
     * A null playerInfo leaves the header empty and no pager is built.
     */
    private void bindPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo != null) {
            ImgLoadUtil.loadImage(this, playerInfo.playerLogo, playerAvatar);
            ImgLoadUtil.loadImage(this, playerInfo.playerLogo, playerBackground);

            cnNameLabel.setText(playerInfo.cnPlayerName);

            toolbarNameText.setText(playerInfo.cnPlayerName);

            enNameText.setText(playerInfo.enPlayerName);

            numberText.setText(playerInfo.shirtNumber + "");

            positionText.setText(playerInfo.position);

            teamId = playerInfo.teamId + "";

            setupViewPager();

            if (isBasketball) {
                ((BasketballPlayerGernalFragment)currentFragment).setPlayerInfo(playerInfo);
            } else {
                ((FootballPlayerGernalFragment)currentFragment).setFootballPlayerInfo(playerInfo);
            }

            // Covers the case where seasons arrived first and set selectedSeason before the match
            // fragment existed.
            if (matchFragment != null && teamSeasons != null) {
                matchFragment.setSeason(selectedSeason);
            }
        }
    }

    /**
     * Opens only after seasons are loaded; the dialog is given the current selection and reports
     * the choice back through onSeasonSelected.
     */
    private void showSeasonDialog() {
        if (teamSeasons == null || teamSeasons.isEmpty()) {
            return;
        }
        TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
        dialog.setSeasons(teamSeasons)
                .setSelectedSeason(selectedSeason)
                .setOnSeasonSelectListener(matchLibSeason -> onSeasonSelected(matchLibSeason))
                .show(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.le1;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        playerId = intent.getStringExtra("playerId");
        // A missing extra defaults to basketball; a null intent leaves playerId null and
        // isBasketball at its field default.
        isBasketball = intent.getBooleanExtra("isBasketball", true);
    }

    /**
     * Puts in the two extras that getIntentData reads back.
     */
    public static void start(Context context, String playerId, boolean isBasketball) {
        Intent intent = new Intent(context, StreamQualitySettingsActivity.class);
        intent.putExtra("playerId", playerId);
        intent.putExtra("isBasketball", isBasketball);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasImmersionBar() {
        // This screen sets up its bars itself in changeStatusBarColor, called from initView.
        return false;
    }

    private void changeStatusBarColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    /**
     * Scales the color's existing alpha by a factor from 0 to 1 and keeps its RGB. For example,
     * alpha 255 with a factor of 0.4 gives 102.
     */
    public int applyAlphaToColor(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb((int)(Color.alpha(color) * alpha), red, green, blue);
    }

}
