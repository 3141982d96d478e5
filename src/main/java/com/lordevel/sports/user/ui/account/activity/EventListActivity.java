/*
 * Shows one user's profile page, with its header, follow controls and a tabbed pager of that
 * user's content. The user id comes from the intent extra and is handed to PersonHomePageVM; the
 * observer registered in bindEvent receives the result and passes each successful load to
 * bindPersonalInfo. bindPersonalInfo fills the header and then calls setupTabs, which builds
 * fragments through ARouter and picks the middle tabs from the anchor, editor and prophecy-author
 * flags. On the viewer's own page it also chains loadAnchorInfo into loadRoomDesc, which fills
 * isAnchor, anchorIdText and roomDesc for the help-feedback screen. viewModel is read by bindEvent
 * and initData, so initVM has to run before either of them.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.base.user.bean.AttentionResult;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.live.data.entity.AnchorDetailEntity;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.InfoPublishPopView;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.CommonFragmentStateAdapter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.widget.FollowLayout1;
import com.lordevel.sports.common.widget.dialog.ConfirmCancleDialog;
import com.lordevel.sports.common.widget.viewpager.NoScrollViewPager;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;
import com.lordevel.sports.hook.HookUtil;
import com.lordevel.sports.launcher.LiveLauncher;
import com.lordevel.sports.launcher.entity.LiveParams;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.LiveDetailEntityV2;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.ui.account.activity.vm.PersonHomePageVM;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports.zb1.data.AnchorZoneParams;
import com.lordevel.sports.zb1.data.PersonalInfo;
import com.lordevel.sports.zb1.data.ZoneParams;
import com.bfw.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path so other modules can open the page by path; start() opens the
 * same class directly with an explicit Intent.
 */
@Route(path = "/USER/EventListActivity")
public class EventListActivity extends SystemBarActivity {
    /**
     * Event bus key on which the raw app bar vertical offset is posted as an Integer on every
     * offset change; any subscriber must use the identical literal and type.
     */
    private static final String KEY_PERSION_ACTIVITY_APP_BAR_STATE = "KEY_PERSION_ACTIVITY_APP_BAR_STATE";

    private PlaceholderView placeholderView;
    private RelativeLayout errorContainer;
    private ImageView backButton;
    private ImageView closeButton;
    private ConstraintLayout topTitleLayout;
    private TextView chatButton;
    private TextView helpFeedbackButton;
    private TextView shareButton;
    private ImageView wealthLevelBadge;
    private FollowLayout1 followButton;
    private TextView tagsLabel;
    private AppBarLayout appBarLayout;
    private LinearLayout collapsedTitleBar;

    private SlidingTabLayout tabLayout;
    private ArrayList<String> tabTitles;

    private NoScrollViewPager viewPager;
    private TextView helpProxyButton;
    private TextView anchorTag;
    private TextView fansCountText;
    private FollowLayout1 secondFollowButton;
    private TextView fansCountAltText;
    /**
     * Shared by loadRoomDesc and checkFrozenAndNavigate; created once per activity instance.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Set only by loadAnchorInfo, which runs only on the viewer's own page, so for any other
     * profile it stays false; its only reader is the extra passed to HelpFeedbackActivity.
     */
    private boolean isAnchor = false;
    /**
     * Stays null until loadRoomDesc succeeds with a non-null body; forwarded as an extra, so it
     * may still be null if help is opened before the request returns.
     */
    private String roomDesc;
    private InfoPublishPopView publishPopView;
    /**
     * Pager position of the last selected tab, starting at 0 (the 帖子 tab); onPublishButtonClick
     * indexes tabTitles with it, so it must stay within the list built by setupTabs.
     */
    private int selectedTabIndex = 0;
    private ImageView publishButton;
    /**
     * Null until the first successful load; the follow handlers and setupTabs read it directly, so
     * they rely on bindPersonalInfo having run first.
     */
    private PersonalInfo personalInfo;
    /**
     * Parsed from the "userId" string extra in getIntentData and left unset when the extra is
     * absent or empty.
     */
    private Long userId;
    private PersonHomePageVM viewModel;
    /**
     * Filled only when the anchor detail returns a non-zero anchor id; setupTabs runs before
     * loadAnchorInfo, so on the first bind the 动态 fragment receives whatever value this held
     * before the request.
     */
    private String anchorIdText;
    /**
     * Ratio within the current half of the scroll range, going from 0 to 1 in the first half and
     * again in the second; see the offset listener in bindEvent.
     */
    private float headerScrollRatio;

    /**
     * The id travels as a String and is parsed back with Long.valueOf in getIntentData, so a
     * non-numeric value throws NumberFormatException there.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, EventListActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /**
     * Every login-gated handler calls this when LoginManager reports no login and then returns
     * without doing its own action.
     */
    private void jumpToFeedback() {
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    /**
     * Both fan-count views move together: with the stored flag false, which is the default, both
     * become INVISIBLE and keep their layout space; with it true, both become VISIBLE. It only
     * runs from initView, so a later change to the flag shows after the activity is recreated.
     */
    private void updateFansCountVisibility() {
        boolean showFansCount = SpUtil.getBoolean("anchor_fans_count_show", false);
        fansCountText.setVisibility(showFansCount ? View.VISIBLE : View.INVISIBLE);
        fansCountAltText.setVisibility(!showFansCount ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A failure or a null body leaves roomDesc as it was; the result is only read later, when help
     * feedback is opened.
     */
    private void loadRoomDesc(String anchorId, long userId) {
        userHttpApi.getLiveDetail(anchorId, userId, new LifecycleCallback<LiveDetailEntityV2>(this) {
            @Override
            public void onFailed(int errCode, String msg) {
            }

            @Override
            public void onSuccess(LiveDetailEntityV2 liveDetail) {
                if (liveDetail != null) {
                    roomDesc = liveDetail.getSystemDesc();
                }
            }
        });
    }

    /**
     * Loads into the same two image views that bindPersonalInfo fills, so an avatar change posted
     * on the event bus shows without reloading the profile; null info or an empty URL leaves the
     * current images.
     */
    private void updateAvatar(UpdateUserInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
            ImgLoadUtil.loadAvatar(mContext, info.getAvatar(), findView(R.id.dcg));
            ImgLoadUtil.loadAvatar(mContext, info.getAvatar(), findView(R.id.dbz));
        }
    }

    /**
     * The loading dialog is hidden on both outcomes. On failure the toast string is picked by the
     * requested state and nothing else changes. On success both follow buttons and personalInfo
     * are updated together, so the next click of followButton takes the right branch
     * (confirm-unfollow versus follow).
     */
    private void changeAttention(final String uid, final boolean isAttention) {
        showDialogLoading();
        viewModel.changeAttention(uid, isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onFailed(int errCode, String msg) {
                hideDialogLoading();
                if (!isAttention) {
                    ToastUtils.show(AppUtils.getString(R.string.rl));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.rx));
                }
            }

            @Override
            public void onSuccess(AttentionResult t) {
                hideDialogLoading();
                followButton.setSelected(isAttention);
                secondFollowButton.setSelected(isAttention);
                personalInfo.setAttention(isAttention);
            }
        });
    }

    /**
     * An anchor id of 0 counts as "not an anchor" and leaves the fields untouched; a non-zero id,
     * for example 1234, sets isAnchor, stores "1234" in anchorIdText and chains loadRoomDesc with
     * it.
     */
    private void loadAnchorInfo() {
        new LiveHttpApi().getAnchorDetail(String.valueOf(userId), new LifecycleCallback<AnchorDetailEntity>(this) {
            @Override
            public void onFailed(int errCode, String msg) {
                isAnchor = false;
            }

            @Override
            public void onSuccess(AnchorDetailEntity anchorDetail) {
                if (anchorDetail != null && anchorDetail.getAnchorId() != 0) {
                    isAnchor = true;
                    anchorIdText = String.valueOf(anchorDetail.getAnchorId());
                    loadRoomDesc(anchorIdText, userId);
                }
            }
        });
    }

    /**
     * Runs on every successful load, including retries, so the tabs are rebuilt each time. tabType
     * starts as 0 or 1 (anchor), the editor flag maps 0→2 and 1→4, and the prophecy-author flag
     * maps 0→3, 1→5, 2→6 and 4→7; an anchor who is also an editor and a prophecy author goes
     * 1→4→7. It assumes result.getData() is non-null.
     */
    private void bindPersonalInfo(LiveDataResult<PersonalInfo> result) {
        personalInfo = result.getData();
        int tabType;
        // 用户头像
        ImgLoadUtil.loadAvatar(mContext, personalInfo.getHeadImgUrl(), findView(R.id.dcg));
        ImgLoadUtil.loadAvatar(mContext, personalInfo.getHeadImgUrl(), findView(R.id.dbz));
        // 用户昵称
        ((TextView) findViewById(R.id.dby)).setText(personalInfo.getNickname());
        ((TextView) findViewById(R.id.dbv)).setText(personalInfo.getNickname());
        // 关注
        ((TextView) findViewById(R.id.lyo)).setText(String.valueOf(personalInfo.getFocusCount()));
        // 粉丝
        ((TextView) findViewById(R.id.db5)).setText(String.valueOf(personalInfo.getFansCount()));
        // 分享 / 聊天
        chatButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        findViewById(R.id.dbt).setVisibility(View.GONE);
        // 用户爵位
        ImgLoadUtil.loadImage(mContext, personalInfo.getNobiliyImg(), findView(R.id.dbp));
        // 财富等级
        if (!TextUtils.isEmpty(personalInfo.getWealthLevelImg())) {
            // The layout params are changed in place to a fixed 66×28 dp only when a wealth-level
            // image URL exists; otherwise the size from the layout is kept, and loadImage is still
            // called with the empty value.
            ViewGroup.LayoutParams layoutParams = wealthLevelBadge.getLayoutParams();
            layoutParams.width = dpToPx(66);
            layoutParams.height = dpToPx(28);
        }
        ImgLoadUtil.loadImage(mContext, personalInfo.getWealthLevelImg(), wealthLevelBadge);
        // 用户标签
        tagsLabel.setText(isSelf() ? "我的标签" : "TA的标签");
        if (personalInfo.isAnchor()) {
            anchorTag.setVisibility(View.VISIBLE);
            tabType = 1;
        } else {
            tabType = 0;
        }
        // 编辑标签
        if (personalInfo.getIsEditor() == 1) {
            findViewById(R.id.db2).setVisibility(View.VISIBLE);
            tabType = (tabType == 1) ? 4 : 2;
        }
        // 预言作者标签
        if (personalInfo.getIsProphecyAuthor() == 1) {
            findViewById(R.id.db7).setVisibility(View.VISIBLE);
            // Only the values 0, 1, 2 and 4 can reach here, because tabType has so far been set
            // only by the anchor and editor steps.
            switch (tabType) {
                case 0:
                    tabType = 3;
                    break;
                case 1:
                    tabType = 5;
                    break;
                case 2:
                    tabType = 6;
                    break;
                case 4:
                    tabType = 7;
                    break;
                default:
                    break;
            }
        }
        findViewById(R.id.db4).setVisibility(View.GONE);
        findViewById(R.id.db9).setVisibility(View.GONE);
        // 关注按钮
        secondFollowButton.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        followButton.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        // Both follow buttons mirror the server's attention flag; changeAttention keeps them and
        // personalInfo in sync after every toggle.
        followButton.setSelected(personalInfo.isAttention());
        secondFollowButton.setSelected(personalInfo.isAttention());
        // 帮助/反馈/求助
        if (!BaseConfig.isEnabled(ConfigId.helpFeedbackId())) {
            helpFeedbackButton.setVisibility(View.GONE);
        } else {
            helpFeedbackButton.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        }
        helpProxyButton.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        // 发布
        publishButton.setVisibility(View.GONE);

        // Runs before loadAnchorInfo, so the anchor id it passes into the 动态 parameters is the
        // value held before this bind.
        setupTabs(tabType);

        // Only the viewer's own page fetches anchor and room data, because those values are read
        // only by the help-feedback intent, which requires isSelf.
        if (isSelf()) {
            loadAnchorInfo();
        }
    }

    /**
     * All five fragments are built on every call, even when tabType leaves some unused. Each
     * receives this activity's hashCode as parentHashCode, and titles take the form name plus
     * count, for example "帖子(12)".
     */
    private void setupTabs(int tabType) {
        tabTitles = new ArrayList<>();
        // 帖子
        ZoneParams tieziParams = new ZoneParams()
                .setUserId(String.valueOf(userId))
                .setIndex(0)
                .setParentHashCode(hashCode());
        // ARouter's navigation() returns a new instance for a fragment route, hence the cast.
        Fragment tieziFragment = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", tieziParams)
                .navigation();
        // 评论
        Fragment commentFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", String.valueOf(userId))
                .withString("personal_user_name", personalInfo.getNickname())
                .withInt("index", 1).withInt("parentHashCode", hashCode()).withString("personal_head_url", personalInfo.getHeadImgUrl())
                .withBoolean("isHomePageCommen", true)
                .navigation();
        // 发布
        Fragment pubFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", String.valueOf(userId))
                .withInt("type", -1).withInt("index", 0).withBoolean("isHomePageJump", true)
                .withInt("parentHashCode", hashCode())
                .navigation();
        // 资料
        Fragment anchorMat = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/MaterialPublishFragment")
                .withSerializable("personalInfo", personalInfo)
                .navigation();
        // 动态
        AnchorZoneParams anchorParams = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(anchorIdText).setUserId(String.valueOf(userId)).setIndex(0).setParentHashCode(hashCode());
        Fragment anchorDynamic = (Fragment) ARouter.getInstance()
                .build("/LIVEzone/AnchorDynamicFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", anchorParams)
                .navigation();

        // fragmentList and tabTitles must grow in step, because the tab layout pairs titles with
        // pages by position and onPublishButtonClick looks up tabTitles by pager position.
        List<Fragment> fragmentList = new ArrayList<>();

        // With tabType 4 and counts of 3 posts, 5 dynamics, 2 articles and 9 comments, the titles
        // end up as 帖子(3), 动态(5), 头条(2), 评论(9).
        tabTitles.add("帖子(" + personalInfo.getPostCount() + ")");
        fragmentList.add(tieziFragment);

        // Only the middle tabs vary. For example, tabType 1 or 5 adds 动态, 2 or 6 adds 头条, and 4 or
        // 7 add both, in that order; 0 and 3 (neither anchor nor editor) add none. 帖子 is always
        // first and 评论 always last.
        switch (tabType) {
            case 1:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(anchorDynamic);
                break;
            case 2:
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragmentList.add(pubFragment);
                break;
            case 3: // 预言作者 only: no middle tab, as for 0
                break;
            case 4: // 动态 + 头条
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(anchorDynamic);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragmentList.add(pubFragment);
                break;
            case 5:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(anchorDynamic);
                break;
            case 6:
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragmentList.add(pubFragment);
                break;
            case 7:
                tabTitles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(anchorDynamic);
                tabTitles.add("头条(" + personalInfo.getArticleCount() + ")");
                fragmentList.add(pubFragment);
                break;
        }

        tabTitles.add("评论(" + personalInfo.getCommentAndReplyCount() + ")");
        fragmentList.add(commentFragment);

        // A new adapter replaces the old one on each rebind; it uses the activity's fragment
        // manager.
        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(
                getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The titles are supplied explicitly instead of coming from the adapter, so their order
        // must match fragmentList.
        tabLayout.setViewPager(viewPager, tabTitles);
        VibratorManager.Companion.attachTabLayout(tabLayout);
    }

    /**
     * An id of 0 never counts as the viewer's own page, even if LoginManager also reports 0.
     */
    private boolean isSelf() {
        return userId != 0 && LoginManager.getUserId() == userId;
    }

    /**
     * The server flag decides the outcome: true shows a "user frozen" toast, while false opens
     * EMatRActivityDialog when dynamic is true and otherwise MeActivity with circleId -1. A
     * request failure does nothing. onPublishButtonClick passes true for the 帖子 tab and false for
     * the 动态 tab.
     */
    private void checkFrozenAndNavigate(boolean dynamic) {
        userHttpApi.getBooleanFlag(new LifecycleCallback<Boolean>(this) {
            @Override
            public void onFailed(int errCode, String msg) {
            }

            @Override
            public void onSuccess(Boolean frozen) {
                if (!frozen) {
                    if (dynamic) {
                        ARouter.getInstance().build("/INFORMATION/EMatRActivityDialog").navigation();
                    } else {
                        ARouter.getInstance().build("/LIVE/MeActivity").withLong("circleId", -1L).navigation(EventListActivity.this);
                    }
                } else {
                    ToastUtils.show("用户已冻结");
                }
            }
        });
    }

    /**
     * Created lazily and then reused, so the uid is captured from the logged-in user at first use
     * and is not re-read on later shows.
     */
    private void showPublishPop(View view) {
        if (publishPopView == null) {
            UserInfo userInfo = LoginManager.getUserInfo();
            publishPopView = new InfoPublishPopView(this, "" + userInfo.getUid());
        }
        publishPopView.show(view);
    }

    @Override
    protected void bindEvent() {
        // The first offset listener only forwards the raw offset to the event bus. By AppBarLayout
        // convention the offset runs from 0 when expanded down to minus the total scroll range
        // when collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> postAppBarState(layout, verticalOffset));
        backButton.setOnClickListener(v -> finish());
        closeButton.setOnClickListener(v -> onCloseClick(v));
        // Crossfades the two title bars over the second half of the scroll. With a range of 400,
        // half is 200 (integer division): at offset -100 the ratio is 0.5 but the full top bar
        // shows; at -300 the ratio is 300/200-1=0.5 and each bar gets alpha 0.5; at -400 the ratio
        // is 1, only the collapsed bar shows, and the tab strip switches to the drawable
        // background.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange() / 2) {
                    headerScrollRatio = (float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() / 2);
                    topTitleLayout.setAlpha(1);
                    collapsedTitleBar.setAlpha(0);
                } else {
                    headerScrollRatio = (float) Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() / 2) - 1;
                    topTitleLayout.setAlpha(1 - headerScrollRatio);
                    collapsedTitleBar.setAlpha(headerScrollRatio);
                }
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tabLayout.setBackgroundResource(R.drawable.l05);
                } else {
                    tabLayout.setBackgroundColor(SkinCompatResources.getColor(
                            getContext(), R.color.skin_ffffff_181920));
                }
            }
        });

        // A success hides the error container and binds the data; any failure shows the container
        // and the base class's page error.
        viewModel.personalInfoData.observe(this, result -> {
            if (result.isSuccess()) {
                errorContainer.setVisibility(View.GONE);
                bindPersonalInfo(result);
            } else {
                errorContainer.setVisibility(View.VISIBLE);
                showPageError("");
            }
        });

        // Retry reloads through the same view model call, so a success comes back through the
        // observer above.
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != 0) {
                    viewModel.loadPersonalInfo(userId);
                }
            }
        });

        // When not logged in, the handler goes to feedback. An already-followed user needs
        // confirmation in a dialog before unfollowing, while following happens at once. The id
        // comes from the loaded personalInfo, not from the intent's userId.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    jumpToFeedback();
                    return;
                }
                if (personalInfo.isAttention()) {
                    ConfirmCancleDialog cancleDialog = new ConfirmCancleDialog(EventListActivity.this
                            , personalInfo.getNickname(), "是否取消对ta的关注？", new ConfirmCancleDialog.OnCloseListener() {
                        @Override
                        public void onClose(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //取消关注
                                changeAttention(String.valueOf(personalInfo.getUserId()), false);
                            }
                        }
                    });
                    cancleDialog.show();
                } else {
                    //关注
                    changeAttention(String.valueOf(personalInfo.getUserId()), true);
                }
            }
        });
        VibratorManager.INSTANCE.bindVibration(followButton);
        // Forwards to followButton, so both buttons share one login check, one confirm dialog and
        // one request path.
        secondFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followButton.performClick();
            }
        });
        VibratorManager.INSTANCE.bindVibration(secondFollowButton);
        // Does nothing unless the loaded profile is an anchor; otherwise it opens the live room on
        // its 聊天 tab.
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personalInfo != null && personalInfo.isAnchor()) {
                    LiveParams params = new LiveParams(personalInfo.getAnchorId());
                    params.setTabName("聊天");
                    LiveLauncher.launch(EventListActivity.this, params);
                }
            }
        });
        shareButton.setOnClickListener(v -> chatButton.performClick());
        // The extras come from the asynchronous anchor and room requests; if those have not
        // returned yet, default values are sent.
        helpFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HelpFeedbackActivity.class);
                    intent.putExtra("isAnchor", isAnchor);
                    intent.putExtra("anchorId", anchorIdText);
                    intent.putExtra("roomDesc", roomDesc);
                    startActivity(intent);
                }
            }
        });
        helpProxyButton.setOnClickListener(v -> onHelpClick(v));
        // Views lyo and db5 each open the material library with type 1 or 2 after a login check;
        // dbs and db1 only forward their clicks to them, so each pair behaves the same.
        findViewById(R.id.lyo).setOnClickListener(v -> openMaterialLibrary(v));
        findViewById(R.id.dbs).setOnClickListener(v -> onFollowCountClick(v));
        findViewById(R.id.db5).setOnClickListener(v -> openSecondMaterialLibrary(v));
        findViewById(R.id.db1).setOnClickListener(v -> onFansCountClick(v));
        // Records the position for onPublishButtonClick; in both branches the publish button ends
        // up GONE.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (isSelf() && tabTitles != null && !tabTitles.get(position).contains("有料") && !tabTitles.get(position).contains("评论")) {
                    publishButton.setVisibility(View.GONE);
                } else {
                    publishButton.setVisibility(View.GONE);
                }
                selectedTabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        publishButton.setOnClickListener(v -> onPublishButtonClick(v));
        HookUtil.hookClick(publishButton);
    }

    /**
     * Static and without instance state, so it needs only the offset; the AppBarLayout argument is
     * unused.
     */
    private static void postAppBarState(AppBarLayout appBarLayout, int verticalOffset) {
        LiveEventBus.get(KEY_PERSION_ACTIVITY_APP_BAR_STATE, Integer.class).post(verticalOffset);
    }

    /**
     * The target is chosen by a substring of the selected tab title: 动态 gives the frozen check
     * with dynamic false, 帖子 the check with dynamic true, and 头条 the publish pop; the 评论 tab
     * matches none and does nothing.
     */
    private void onPublishButtonClick(View view) {
        // 跳转发布
        if (!LoginManager.isLogin()) {
            jumpToFeedback();
            return;
        }
        if (tabTitles != null && tabTitles.size() > 0) {
            if (tabTitles.get(selectedTabIndex).contains("动态")) {
                checkFrozenAndNavigate(false);
            } else if (tabTitles.get(selectedTabIndex).contains("帖子")) {
                checkFrozenAndNavigate(true);
            } else if (tabTitles.get(selectedTabIndex).contains("头条")) {
                showPublishPop(publishButton);
            }
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onHelpClick(View view) {
        helpFeedbackButton.performClick();
    }

    /**
     * Material library type 1, page argument 0, for the profile's user id; requires login.
     */
    private void openMaterialLibrary(View view) {
        // 素材库
        if (!LoginManager.isLogin()) {
            jumpToFeedback();
            return;
        }
        MatLibDetailActivity.start(mContext, 1, 0, String.valueOf(userId));
    }

    private void onFollowCountClick(View view) {
        findViewById(R.id.lyo).performClick();
    }

    /**
     * Same as openMaterialLibrary but with type 2.
     */
    private void openSecondMaterialLibrary(View view) {
        // 第二个素材
        if (!LoginManager.isLogin()) {
            jumpToFeedback();
            return;
        }
        MatLibDetailActivity.start(mContext, 2, 0, String.valueOf(userId));
    }

    private void onFansCountClick(View view) {
        findViewById(R.id.db5).performClick();
    }

    /**
     * The extra is left unparsed when it is null or empty, so the id keeps its default value.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        String userIdExtra = intent.getStringExtra("userId");
        if (!TextUtils.isEmpty(userIdExtra)) {
            userId = Long.valueOf(userIdExtra);
        }
    }

    /**
     * Clicks are wired individually in bindEvent, so nothing is handled here.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.xps;
    }

    /**
     * Returns null until initView has assigned it.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * No request is made for id 0, so the page stays empty until a retry with a valid id.
     */
    @Override
    protected void initData() {
        if (userId != 0) {
            viewModel.loadPersonalInfo(userId);
        }
    }

    /**
     * Both modes use the same status-bar font setting and differ only in the navigation bar color:
     * a fixed dark color at night, the base class's color otherwise.
     */
    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(R.color.color_181920)
                    .init();
        } else {
            ImmersionBar
                    .with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(PersonHomePageVM.class);
    }

    /**
     * Every view field used by bindEvent and bindPersonalInfo is assigned here, so this has to run
     * before them; the fan-count visibility call at the end depends on the two fan-count fields
     * assigned just above it.
     */
    @Override
    protected void initView() {
        appBarLayout = findViewById(R.id.luc);
        topTitleLayout = findViewById(R.id.dc8);
        collapsedTitleBar = findViewById(R.id.dbi);
        errorContainer = findViewById(R.id.dbb);
        placeholderView = findViewById(R.id.dbe);
        backButton = findViewById(R.id.db6);
        closeButton = findViewById(R.id.lur);
        chatButton = findViewById(R.id.db0);
        shareButton = findViewById(R.id.dbt);
        wealthLevelBadge = findViewById(R.id.dco);

        publishButton = findViewById(R.id.xy9);

        // 帮助按钮
        helpFeedbackButton = findViewById(R.id.dbf);
        helpProxyButton = findViewById(R.id.dbd);

        secondFollowButton = findViewById(R.id.dbw);
        // Gives the second follow button its own background and text color, separate from
        // followButton's styling.
        secondFollowButton.setRootViewBg(R.drawable.l57);
        secondFollowButton.setTextColor(R.color.color_material_follow_white_main1);

        tagsLabel = findViewById(R.id.db3);
        // 标签
        anchorTag = findViewById(R.id.dbn);

        tabLayout = findViewById(R.id.dbm);
        viewPager = findViewById(R.id.dbc);
        followButton = findViewById(R.id.x5s);

        fansCountAltText = findViewById(R.id.db1);
        fansCountText = findViewById(R.id.db5);

        updateFansCountVisibility();
    }

    /**
     * Uses the system display metrics instead of the activity's resources and truncates on the
     * cast; for example, 66 dp at density 3.0 gives 198 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        //头像更新
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, info -> updateAvatar(info));
    }

    @Override
    protected boolean hasImmersionBar() {
        return true;
    }
}
