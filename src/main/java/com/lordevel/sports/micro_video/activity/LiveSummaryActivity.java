/*
 * Shows a vertical, one-page-per-item list of short videos and plays the video on the selected
 * page, with like, follow, comment, share, save, favorite, report and delete actions for it.
 * initVM reads the "params" map from the launching intent into MicroVideoVM. bindEvent registers
 * observers that append fetched or preloaded videos to videoList and scroll to the requested start
 * page. Selecting a page sets currentPosition, and then playVideo sets currentVideo, attaches a
 * new controller and starts playback. Most handlers find the on-screen item views through
 * currentPosition and write changes to currentVideo, so both must stay in step with the selected
 * page.
 */
package com.lordevel.sports.micro_video.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.base.LifecycleHandler;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.callback.LifecycleDownloadCallback;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.data.bean.FollowState;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.sharesdk.MicroVideoShareDialog;
import com.lordevel.sports.common.sharesdk.ShareSdkParamBean;
import com.lordevel.sports.common.sharesdk.ShareSdkUtils;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.widget.FollowLayout1;
import com.lordevel.sports.micro_video.adapter.MicroVideoAdapter;
import com.lordevel.sports.micro_video.cache.PreloadManager;
import com.lordevel.sports.micro_video.presenter.MicroVideoVM;
import com.lordevel.sports.micro_video.util.MicroVideoParams;
import com.lordevel.sports.micro_video.util.SoftKeyBoardListener;
import com.lordevel.sports.micro_video.widget.LoveAnimationView;
import com.lordevel.sports.micro_video.widget.OnViewPagerListener;
import com.lordevel.sports.micro_video.widget.PagerLayoutManager;
import com.lordevel.sports.routerApi.IReportProvider;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.ui.home.utils.NavigateToDetailUtil;
import com.lordevel.sports.zb1.ui.home.vm.CommentVM;
import com.lordevel.sports.zb1.ui.home.widget.MicroVideoSaveDialog;
import com.lordevel.sports.zb1.ui.microvideo.CommentHelper;
import com.lordevel.sports.zb1.utils.StringUtils;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.MicroVideoController;
import com.dueeeke.videocontroller.component.micro.video.MicroVideoVodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rxhttp.wrapper.entity.Progress;

/**
 * 描述: 直播回顾 - 短视频风格播放页面.
 */
@Route(path = "/INFORMATION/UserVedioDetail")
public class LiveSummaryActivity extends BaseRefreshActivity {
    /**
     * Paged list that hosts one video item per screen; initView assigns it and also hands it to
     * the view model.
     */
    private RecyclerView recyclerView;

    /**
     * Player found inside the selected item by playVideo, and replaced on every selection;
     * onPause, onResume and onDestroy act on whichever player was set last, and nothing is done
     * while it is still null.
     */
    private DKVideoView videoView;
    private MicroVideoAdapter adapter;
    private PagerLayoutManager pagerLayoutManager;
    /**
     * List given to the adapter in initPager; the refresh and load-more observers append to it and
     * then notify the adapter themselves.
     */
    private List<MicroVideo> videoList = new ArrayList<>();
    private OnViewPagerListener pageListener;
    /**
     * Index of the selected page, set in onPageSelected before playback starts; the gesture,
     * event-bus and follow handlers use it to look up views of the visible item.
     */
    private int currentPosition = 0;
    private boolean enabled = true;
    /**
     * Item at currentPosition as of the last playVideo call; it starts as an empty MicroVideo so
     * handlers that read it before the first page plays do not dereference null.
     */
    private MicroVideo currentVideo = new MicroVideo();

    private GestureDetector gestureDetector;  // 触摸手势检测
    private LoveAnimationView loveAnimationView; // 点赞动画
    private RelativeLayout commentLayout;
    private ProgressBar progressBar;  // 播放进度条
    private LinearLayout backLayout; // 返回

    private PreloadManager preloadManager;

    private MicroVideoVM videoViewModel;
    private CommentVM commentViewModel;
    private Observer<LiveDataResult<List<MicroVideo>>> refreshObserver;

    private CommonDialog deleteDialog = null;  // 删除对话框
    private MicroVideoSaveDialog saveDialog = null; // 保存视频对话框
    private IReportProvider reportProvider;
    private SoftKeyBoardListener softKeyBoardListener;
    private CommentHelper commentHelper;
    private RelativeLayout guideLayout;
    private ImageView guideImage;
    private TextView guideText;

    /**
     * Height of the list, measured after layout; it stays -1 until then, and scrollToPosition uses
     * a value above 0 to decide whether it can scroll at once or must post the work.
     */
    private int screenHeight = -1; // 列表高度

    /**
     * String map taken from the "params" intent extra; after initVM it is never null, and
     * MicroVideoParams reads the start position and a user id from it.
     */
    Map<String, String> params;  // 传递的参数
    /**
     * Replaced with a fresh bean built from currentVideo each time showShareDialog runs.
     */
    private ShareSdkParamBean shareParam = new ShareSdkParamBean("", "", "", "", "");

    /**
     * Tied to this activity's lifecycle; removeCurrentVideo uses it to delay reselecting a page.
     */
    private LifecycleHandler handler = new LifecycleHandler(this);

    private boolean hasPageSelected = false;
    /**
     * Stays false until the first onPageRelease call, which only sets it; every later release call
     * frees the released item's player.
     */
    private boolean pageChanged=false;

    @Override
    public int getLayoutId() {
        return R.layout.lzc;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initImmersionBar() {
        // Makes the status bar transparent; initView then moves the back button down by the status
        // bar height so it is not drawn under the bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void initVM() {
        // Both view models are fetched before the intent is read, so setParams has a target.
        super.initVM();
        videoViewModel = getViewModel(MicroVideoVM.class);
        commentViewModel = getViewModel(CommentVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast: the extra must be a Map<String, String>, as written by start().
            params = (Map<String, String>) intent.getSerializableExtra("params");
        }
        if (params == null) {
            // A missing extra becomes an empty map, so later reads of params never meet null.
            params = new HashMap<>();
        }
        videoViewModel.setParams(params);
    }

    @Override
    protected void bindEvent() {
        // A follow change raised anywhere in the app is applied to the item on the current page.
        FollowState.registerFollowChangeEvent(this, followState -> onFollowStateChanged(followState));

        // Kept in a field so initData can pass it a preloaded list directly, and that list takes
        // the same append-and-scroll path as a fetched refresh.
        refreshObserver = new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> result) {
                if (result == null) return;
                try {
                    if (result.isSuccess()) {
                        List<MicroVideo> data = result.getData();
                        if (data == null || data.isEmpty()) {
                            // An empty or null batch shows the empty page and leaves the list
                            // untouched.
                            showPageEmpty(getString(R.string.a1));
                            return;
                        }
                        // Appends rather than replaces, so any items already in videoList stay
                        // ahead of the new batch.
                        videoList.addAll(data);
                        adapter.notifyDataSetChanged();

                        // 滑动到指定的项
                        if (params != null) {
                            // The requested start page is used only if it is inside the list; for
                            // example, position 3 with 5 items scrolls to page 3, while position 7
                            // causes no scroll at all.
                            int position = MicroVideoParams.getPosition(params);
                            if (position >= 0 && position < adapter.getData().size()) {
                                scrollToPosition(recyclerView, position);
                            }
                        } else {
                            scrollToPosition(recyclerView, 0);
                        }
                    } else {
                        // A failed refresh shows the same empty-page message as an empty result.
                        showPageEmpty(getString(R.string.a1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        videoViewModel.refreshData.observe(this, refreshObserver);

        // A failed load-more result is ignored and the list stays unchanged.
        videoViewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> result) {
                if (result == null) return;
                if (result.isSuccess()) {
                    List<MicroVideo> data = result.getData();
                    // New items are appended after the old end. Only that range is notified, for
                    // example 10 existing and 5 new gives notifyItemRangeInserted(10, 5). A null or
                    // empty batch falls back to a full refresh.
                    int oldFirstIndex = videoList.size();
                    if (data != null) {
                        videoList.addAll(data);
                    }
                    if (data != null && !data.isEmpty()) {
                        adapter.notifyItemRangeInserted(oldFirstIndex, data.size());
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        // Registered with the other observers so comment-count events update the current page.
        observeCommentCount();

        // Each share event adds one to the current video's share count and displays it formatted,
        // for example "12" becomes "13". The count is only touched while the current item's count
        // view is bound.
        LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String shareCount) {
                TextView textView = (TextView) adapter.getViewByPosition(recyclerView, currentPosition, R.id.x7b);
                if (textView != null) {
                    int oldShareCount = StringParser.toInt(currentVideo.getSharesCount());
                    String newCountStr = String.valueOf(oldShareCount + 1);
                    textView.setText(StringUtils.formatCount(newCountStr));
                    currentVideo.setSharesCount(newCountStr);
                }
            }
        });
    }

    /**
     * Requires login, and otherwise opens the login page. The current follow flag is read before
     * the request and sent to follow(). On success both the follow widget and the model flag are
     * flipped to the opposite value.
     */
    private void followAuthor(View followView, int position) {
        if (NavigateToDetailUtil.isLogin()) {
            MicroVideo item = adapter.getData().get(position);
            boolean follow = item.getUser().isAttentionStatus();
            FollowLayout1 followLayout = (FollowLayout1) adapter.getViewByPosition(recyclerView, position, R.id.xs3);
            // The clicked view stays disabled until either callback runs, which blocks repeat taps
            // while a request is pending.
            followView.setEnabled(false);
            videoViewModel.follow(follow, item.getUserId(), new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    if (followLayout != null) {
                        followLayout.setSelected(!follow);
                    }
                    item.getUser().setAttentionStatus(!follow);
                    ToastUtils.show(data);
                    followView.setEnabled(true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                    followView.setEnabled(true);
                }
            });
        } else {
            // mContext comes from the base class and is cast to Activity here.
            NavigateToDetailUtil.toLogin((Activity) mContext);
        }
    }

    /**
     * Applies an app-wide follow change to the item at currentPosition and to its follow widget if
     * that widget is bound.
     */
    private void onFollowStateChanged(FollowState followState) {
        if (followState != null) {
            boolean follow = followState.isFollow();
            MicroVideo microVideo = adapter.getData().get(currentPosition);
            if (microVideo != null) {
                microVideo.getUser().setAttentionStatus(follow);
            }
            FollowLayout1 followLayout = (FollowLayout1) adapter.getViewByPosition(recyclerView, currentPosition, R.id.xs3);
            if (followLayout != null) {
                followLayout.setSelected(follow);
            }
        }
    }

    /**
     * Requires login, and otherwise opens the login page. The like flag and count are captured
     * before the request, and on success they are inverted and adjusted by one.
     */
    private void toggleLike(View likeView, int position) {
        if (NavigateToDetailUtil.isLogin()) {
            MicroVideo item = adapter.getData().get(position);
            String id = item.getId();
            boolean isLike = item.isLike();
            String likeCount = item.getLikeCount();

            ImageView likeIcon = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.yn);
            TextView likeCountView = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.xnw);
            // Disabled while the request runs, and re-enabled in both callbacks.
            likeView.setEnabled(false);
            videoViewModel.like(id, isLike, new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    if (likeIcon != null) {
                        likeIcon.setSelected(!isLike);
                    }
                    if (likeCountView != null) {
                        // For example, "9" while not liked becomes 10, and "1" while liked becomes
                        // 0, which shows the gw string in place of a number.
                        int cnt = StringParser.toInt(likeCount);
                        if (!isLike) {
                            cnt += 1;
                        } else {
                            cnt -= 1;
                        }
                        if (cnt > 0) {
                            likeCountView.setText(StringUtils.formatCount(String.valueOf(cnt)));
                        } else {
                            likeCountView.setText(getString(R.string.gw));
                        }
                        // The model's like flag and count are only written when the count view is
                        // bound.
                        item.setLike(!isLike);
                        item.setLikeCount(String.valueOf(cnt));
                    }
                    likeView.setEnabled(true);
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                    likeView.setEnabled(true);
                }
            });
        } else {
            NavigateToDetailUtil.toLogin((Activity) mContext);
        }
    }

    /**
     * Accepts an Activity or a Fragment as the launcher and does nothing for any other
     * LifecycleOwner. The map must be Serializable to travel as the extra that initVM reads back.
     * The result returns to the caller under requestCode.
     */
    public static void start(LifecycleOwner context, Map<String, String> params, int requestCode) {
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, LiveSummaryActivity.class);
            intent.putExtra("params", (Serializable) params);
            activity.startActivityForResult(intent, requestCode);
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            Intent intent = new Intent(fragment.getActivity(), LiveSummaryActivity.class);
            intent.putExtra("params", (Serializable) params);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private void scrollToPosition(RecyclerView recyclerView, int position) {
        // Once the height is known, it scrolls at once; before that, the scroll is posted to run
        // after layout, which measures the height first.
        if (screenHeight > 0) {
            scrollAndPlay(recyclerView, position);
        } else {
            // The post goes through the field, while the posted task scrolls the list it was given
            // as a parameter.
            this.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    screenHeight = LiveSummaryActivity.this.recyclerView.getHeight();
                    scrollAndPlay(recyclerView, position);
                }
            });
        }
    }

    @Override
    protected void initView() {
        // The comment helper must exist before the comment view model is given it.
        commentHelper = new CommentHelper(this);
        commentViewModel.setCommentHelper(commentHelper);

        // Must run before initPager, which passes gestureDetector to the adapter.
        initGestureDetector();
        setStatusBarTransparent();


        recyclerView = findViewById(R.id.xyc);
        videoViewModel.setRecyclerView(recyclerView);

        // Records the height after the first layout pass, when getHeight no longer returns 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                screenHeight = recyclerView.getHeight(); // 列表高度
            }
        });

        loveAnimationView = findViewById(R.id.xy8);
        commentLayout = findViewById(R.id.xyb);
        progressBar = findViewById(R.id.xyq);
        guideLayout = findViewById(R.id.xyk);
        guideImage = findViewById(R.id.xyx);
        guideText = findViewById(R.id.xyh);
        backLayout = findViewById(R.id.xyl);

        ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = getStatusHeight();
        backLayout.setLayoutParams(layoutParams);

        initPager();
        initSoftKeyBoardListener();

        // Looked up through ARouter; if no provider is found, the report option in the share
        // dialog does nothing.
        IReportProvider provider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        reportProvider = provider;
        if (provider != null) {
            provider.attach(this);
        }

        commentLayout.setOnClickListener(v -> {
            // The comment bar opens the quick input dialog, while the item's comment button opens
            // the full dialog.
            showComment(true);
        });

        guideLayout.setOnClickListener(v -> {
            guideLayout.setVisibility(View.GONE);
        });

        backLayout.setOnClickListener(v -> {
            finish();
        });

        // Advances the first-run hint by one step each time this screen is created.
        showGuide();
    }

    private void initGestureDetector() {
        // Every gesture acts on the current page through currentPosition, currentVideo and
        // videoView.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            // Time of the last like animation, used to throttle repeats.
            private long lastTapTime = 0L;

            //双击点赞的手势监听
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only ever likes; an already-liked video is not unliked. toggleLike
                // does its own login check.
                View view = adapter.getViewByPosition(recyclerView, currentPosition, R.id.yn);
                boolean isLike = currentVideo.isLike();
                if (!isLike) {
                    toggleLike(view, currentPosition);
                }
                // For example, double taps at 1000 ms and 1300 ms animate only the first, and a
                // third one at 1600 ms animates again.
                if (NavigateToDetailUtil.isLogin()
                        && (lastTapTime == 0 || (System.currentTimeMillis() - lastTapTime) > 500)) {  // 间隔超过500毫秒才再次播放点赞动画
                    loveAnimationView.showLove(e);
                    lastTapTime = System.currentTimeMillis();
                }

                //如果是双击屏幕，无需执行单击屏幕播放、暂停的逻辑
                tapCount++;

                return true;
            }

            // 单击屏幕播放或暂停视频
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A positive count swallows this tap and resets the count to zero.
                if (tapCount > 0) {
                    tapCount = 0;
                    return true;
                }
                // 判断当前视频是否在播放中
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.resume();
                }
                return true;
            }

            ///向左滑动打开作者主页
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 首先判断是不是左右滑动
                if (Math.abs(e1.getY() - e2.getY()) > 50) {
                    // Vertical travel over 50 px is consumed without any action.
                    return true;
                }
                // 判断是不是向左滑动
                if (e1.getX() - e2.getX() > 50 // 移动距离大于50像素
                        && Math.abs(velocityX) > 0) { // x方向的移动速度大于0
                    openAuthorPage();  // 打开作者主页
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            //单击释放屏幕
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

        });
    }

    /**
     * Shared by onDoubleTap and onSingleTapConfirmed.
     */
    private int tapCount = 0; // 记录双击屏幕的次数

    //打开作者主页
    private void openAuthorPage() {
        // When the current video's author is the user id this screen was opened with, it finishes
        // instead, returning to the screen that launched it.
        String memberId = MicroVideoParams.getUserId(params);
        if(!TextUtils.isEmpty(memberId) && memberId.equals(currentVideo.getUserId())){
            finish();
            return;
        }

        NavigateToDetailUtil.toUserHome(this, currentVideo.getUserId(), 2);
    }

    private void setStatusBarTransparent() {
        try {
            // Failures are printed and ignored, so the page still opens.
            Window window = getWindow();
            StatusBarUtils.setTransparent(window);
            StatusBarUtils.setDarkFont(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPager() {
        // The adapter wraps videoList, so appends to the list show up after the adapter is
        // notified.
        adapter = new MicroVideoAdapter(videoList);
        recyclerView.setAdapter(adapter);
        // A shared PreloadManager instance is given to the layout manager and is also used in
        // playVideo; onDestroy releases it.
        preloadManager = PreloadManager.getInstance(this);
        pagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        pagerLayoutManager.setPreloadManager(preloadManager);
        recyclerView.setLayoutManager(pagerLayoutManager);
        pageListener = new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                // The first release only sets the flag; later releases free the player inside the
                // released item.
                if(pageChanged) {
                    DKVideoView dkVideoView = itemView.findViewById(R.id.og);
                    if (dkVideoView != null) {
                        dkVideoView.release();
                    }
                }
                pageChanged=true;
            }

            @Override
            public void onInitComplete(View itemView) {
                // Only records that the first page was laid out.
                if (!hasPageSelected) {
                    hasPageSelected = true;
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                // currentPosition must be set before playVideo, which reads it to pick the video;
                // the progress bar is reset for the new page.
                currentPosition = position;
                progressBar.setProgress(0);
                playVideo(itemView, isBottom);
            }
        };

        // 列表选中某页的监听
        pagerLayoutManager.setOnViewPagerListener(pageListener);

        // 列表子控件的点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Two ids open the author page, and two ids open the share dialog.
                if (id == R.id.l0h || id == R.id.fh) { // 打开作者主页
                    openAuthorPage();
                } else if (id == R.id.yn) { // 点赞
                    toggleLike(view, position);
                } else if (id == R.id.y9) { // 评论
                    showComment(false);
                } else if (id == R.id.y0) { // 分享
                    showShareDialog();
                } else if (id == R.id.x7e) { // 分享
                    showShareDialog();
                } else if (id == R.id.xs3) { // 关注
                    followAuthor(view, position);
                }
            }
        });
        // The adapter gets the detector so taps on items reach the gesture handlers above.
        adapter.setGestureDetector(gestureDetector);
    }

    private void initSoftKeyBoardListener() {
        // 添加软件盘状态监听
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(final int keyBoardHeight) {
            }

            @Override
            public void keyBoardHide(int keyBoardHeight) {
            }
        });
    }

    private void showGuide() {
        // Steps move 1 to 2 to 3 to -1 across launches, starting at 1 when nothing is stored. The
        // first three launches each show one hint, and later launches hide the layout.
        int guideStep = SpUtil.getInt("guide_int", 1);
        if (guideStep == 1) {
            guideImage.setImageResource(R.drawable.lh6);
            guideText.setText(getString(R.string.k6));
            guideLayout.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", 2);
        } else if (guideStep == 2) {
            guideImage.setImageResource(R.drawable.lhi);
            guideText.setText(getString(R.string.ki));
            guideLayout.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", 3);
        } else if (guideStep == 3) {
            guideImage.setImageResource(R.drawable.lhz);
            guideText.setText(getString(R.string.kz));
            guideLayout.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", -1);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }

    private void playVideo(View itemView, boolean isBottom) {
        if (itemView != null) {
            // Each selection creates a new controller, so the old page's controller is not reused.
            videoView = itemView.findViewById(R.id.og);
            BaseVideoController controller = new MicroVideoController(this);
            controller.setEnableOrientation(false);
            MicroVideoVodControlView microVideoVodControlView = new MicroVideoVodControlView(this);
            microVideoVodControlView.showBottomProgress(false);
            controller.addControlComponent(microVideoVodControlView);

            // This component supplies no view; it drives the outer progress bar and loops
            // playback.
            controller.addControlComponent(new IControlComponent() {
                @Override
                public void attach(@NonNull ControlWrapper controlWrapper) {

                }

                @Override
                public View getView() {
                    return null;
                }

                @Override
                public void onPlayerStateChanged(int playerState) {
                }

                @Override
                public void onLockStateChanged(boolean isLocked) {

                }

                @Override
                public void adjustView(int orientation, int space) {

                }

                @Override
                public void hide(Animation anim) {

                }

                @Override
                public void show(Animation anim) {

                }

                @Override
                public void setProgress(int duration, int position) {
                    // 更新进度
                    if(duration>0) {
                        // For example, 30 s played of 60 s with a max of 100 gives 50.
                        int progress = (int) ((position * 1.0 / duration) * progressBar.getMax());
                        progressBar.setProgress(progress);
                    }

                    // 更新缓冲进度
                    int bufferedPercentage = videoView.getBufferedPercentage();
                    // At 95% buffered or more the secondary bar is filled; below that it is set to
                    // the percentage times ten, so 40 gives 400.
                    if (bufferedPercentage >= 95) {
                        progressBar.setSecondaryProgress(progressBar.getMax());
                    } else {
                        progressBar.setSecondaryProgress(bufferedPercentage * 10);
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    if (playState == DKVideoView.STATE_PLAYBACK_COMPLETED) { // 循环播放
                        // Restarts on completion, so every video loops until the page changes.
                        videoView.replay(true);
                    }
                }
            }, true);

            videoView.setVideoController(controller);

            // Relies on currentPosition being set by onPageSelected just before this call.
            currentVideo = videoList.get(currentPosition);
            preloadManager.prepare(currentVideo.getPlayUrl());
            videoView.setUrl(currentVideo.getPlayUrl());
            videoView.start();
            // The play report's result is not used in either callback.
            videoViewModel.reportPlay(currentVideo.getId(), new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });

            if (isBottom) {
                // Reaching the last page asks for more items, which arrive through the
                // loadMoreData observer.
                videoViewModel.loadMore();
            }
        }
    }

    @Override
    protected void initData() {
        // A list already held by MicroVideoParams skips the network refresh.
        List<MicroVideo> data = MicroVideoParams.getVideoList();
        if (data == null || data.isEmpty()) {
            videoViewModel.refresh();
        } else {
            // Only works if bindEvent has already created refreshObserver; otherwise the preloaded
            // list is not shown.
            if (refreshObserver != null) {
                LiveDataResult<List<MicroVideo>> result = new LiveDataResult<>();
                result.setData(data);
                refreshObserver.onChanged(result);
            }
        }
    }

    private void observeCommentCount() {
        LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer commentCount) {
                // A positive count is shown formatted, and zero or less shows the kv string; the
                // count is stored on currentVideo even when the view is not bound.
                TextView textView = (TextView) adapter.getViewByPosition(recyclerView, currentPosition, R.id.l7x);
                if (textView != null) {
                    if (commentCount > 0) {
                        textView.setText(StringUtils.formatCount(String.valueOf(commentCount)));
                    } else {
                        textView.setText(getString(R.string.kv));
                    }
                }
                currentVideo.setCommentCount(String.valueOf(commentCount));
            }
        });
    }

    /**
     * Both modes require login and load the dialog with the current video's id and comment count,
     * where an empty count counts as 0. The quick mode opens the input dialog, and the other mode
     * opens the comment dialog.
     */
    private void showComment(boolean isQuick) {
        if (!isQuick) {
            if (!NavigateToDetailUtil.isLogin()) {
                NavigateToDetailUtil.toLogin(this);
                return;
            }
            commentHelper.setData(currentVideo.getId(),
                    TextUtils.isEmpty(currentVideo.getCommentCount()) ? 0 : Integer.parseInt(currentVideo.getCommentCount()), commentViewModel);
            commentHelper.showCommentDialog();
        } else {
            if (!NavigateToDetailUtil.isLogin()) {
                NavigateToDetailUtil.toLogin(this);
                return;
            }
            commentHelper.setData(currentVideo.getId(),
                    TextUtils.isEmpty(currentVideo.getCommentCount()) ? 0 : Integer.parseInt(currentVideo.getCommentCount()), commentViewModel);
            commentHelper.showInputDialog();

        }
    }

    private void scrollAndPlay(RecyclerView recyclerView, int position) {
        try {
            List<MicroVideo> list = adapter.getData();
            // An empty list or an out-of-range position does nothing.
            if (list == null || list.isEmpty() || position < 0 || position >= list.size()) return;

            if (position == currentPosition) { // 要播放的位置与当前位置一致，直接滑动并播放
                // scrollBy moves by whole list heights, so with a height of 2000 and position 3
                // the list moves 6000 px from where it is.
                recyclerView.scrollBy(0, recyclerView.getHeight() * position);
                View view = adapter.getViewByPosition(recyclerView, position, R.id.luv);
                if (view != null && pageListener != null) {
                    // The page is selected by calling the listener directly, which plays its
                    // video.
                    pageListener.onPageSelected(position, position == list.size() - 1, view);
                }
                return;
            } else if (currentPosition > 0 && currentPosition < list.size()) {
                View view = adapter.getViewByPosition(recyclerView, currentPosition, R.id.luv);
                if (view != null && pageListener != null) {  // 先释放上一次播放的页
                    pageListener.onPageRelease(false, currentPosition, view);
                }
            }

            recyclerView.scrollBy(0, recyclerView.getHeight() * position);
            View view = adapter.getViewByPosition(recyclerView, position, R.id.luv);
            if (view != null && pageListener != null) {
                pageListener.onPageSelected(position, position == list.size() - 1, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeCurrentVideo() {
        // Removing the only video closes the screen.
        if (videoList.size() == 1) {
            finish();
        } else {
            try {
                int position = currentPosition;
                // Removing the last item makes the previous index the new page, for example
                // current 4 of 5 selects 3, which is now the bottom page.
                if (currentPosition == videoList.size() - 1) {
                    adapter.remove(currentPosition);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View view = adapter.getViewByPosition(recyclerView, position - 1, R.id.luv);
                                if (view != null && pageListener != null) {
                                    pageListener.onPageSelected(position - 1, position - 1 == adapter.getData().size() - 1, view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else {
                    adapter.remove(currentPosition);
                    // Otherwise the next item moves into the same index and is selected after 500
                    // ms. If its view is not bound by then, nothing plays.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View view = adapter.getViewByPosition(recyclerView, position, R.id.luv);
                                if (view != null && pageListener != null) {
                                    pageListener.onPageSelected(position, position == adapter.getData().size() - 1, view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void showDeleteDialog(String videoId) { // 删除播放视频弹窗
        // The dialog is created once, but the listener is set again on each call so that sure()
        // deletes the latest videoId.
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(this, "", getString(R.string.kw));
        }
        deleteDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void sure() {
                deleteDialog.dismiss();
                videoViewModel.deleteVideo(videoId, new LifecycleCallback<String>(LiveSummaryActivity.this) {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show(data);
                        // Removal uses currentPosition, not videoId.
                        removeCurrentVideo();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
        deleteDialog.show();
    }

    /**
     * Set from the share dialog before asking for permission, so saveVideo can download it once
     * access is granted.
     */
    String saveUrl = "";

    private void downloadVideo(final String videoUrl) {
        // Saved paths are stored in preferences under the video URL. If that file still exists,
        // only the saved toast is shown and no download starts.
        String path = SpUtil.getString(videoUrl, "");  // 已下载过且本地文件存在时不再下载
        if (!TextUtils.isEmpty(path)) {
            try {
                File f = new File(path);
                if (f.isFile() && f.exists()) {
                    ToastUtils.show(getString(R.string.kt));
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Shows the progress dialog at 0 before the first progress callback arrives.
        updateSaveProgress(0);
        videoViewModel.download(LiveSummaryActivity.this, videoUrl, new LifecycleDownloadCallback<String>(LiveSummaryActivity.this) {
            @Override
            public void onProgress(Progress data) {
                updateSaveProgress(data.getProgress());
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                dismissSaveDialog();
                ToastUtils.show(getString(R.string.kd));
            }

            @Override
            public void onSuccess(String path) {
                dismissSaveDialog();
                ToastUtils.show(getString(R.string.kt));
                Uri uri = Uri.fromFile(new File(path));
                // Asks the media scanner to index the new file so it appears in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                // Recorded only on success, so a failed download is attempted again next time.
                SpUtil.putString(videoUrl, path);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which runs saveVideo through
        // @AfterPermissionGranted when request 1204 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 1204 matches the request code used in showShareDialog.
     */
    @AfterPermissionGranted(1204)
    protected void saveVideo() {
        if (!TextUtils.isEmpty(saveUrl)) {
            downloadVideo(saveUrl);
        }
    }

    private void updateSaveProgress(int progress) {  // 视频下载进度

        // Created lazily and not cancelable, so it stays open until dismissSaveDialog runs.
        if (saveDialog == null) {
            saveDialog = new MicroVideoSaveDialog(this);
            saveDialog.setCancelable(false);
        }

        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }
        saveDialog.setProgress(progress);
    }

    private void updateFavorite(boolean collect, String videoId) {
        // Sends the current favorite flag, and on success stores its opposite.
        videoViewModel.favorite(collect, videoId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(data);
                currentVideo.setFavorite(!collect);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void dismissSaveDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    private boolean hasPermissions() {
        // The save option downloads at once only when both storage permissions are held.
        return EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void showShareDialog() {

        // 设置分享参数
        String shareTitle = currentVideo.getTitle();
        // The title also serves as the introduction, and shareUrl fills both URL slots of the
        // bean.
        String introduction = currentVideo.getTitle();
        String iconUrl = currentVideo.getCoverPicture();
        String shareUrl = currentVideo.getWebShareUrl();
        String saasId = "4";
        String playId = currentVideo.getId();
        shareParam = new ShareSdkParamBean(shareTitle, shareUrl, introduction, iconUrl, shareUrl, playId, saasId);

        if (NavigateToDetailUtil.isLogin()) {
            // Requires login and a video id; a missing id shows the zp toast.
            if (!TextUtils.isEmpty(currentVideo.getId())) {
                shareParam.setMicroVideo(true);
                shareParam.setShareType(1);
                shareParam.setPlayId(playId);
                ShareSdkUtils.showShareDialog(this, shareParam, NavigateToDetailUtil.isCurrentUser(currentVideo.getUserId()), false, currentVideo.isFavorite(), new MicroVideoShareDialog.OnOtherItemClickLister() {
                    @Override
                    public void onItemClick(int type, View view) {
                        // Type 6 toggles favorite, 7 saves the video, 8 reports it and 9 deletes
                        // it.
                        if (type == 6) {
                            updateFavorite(currentVideo.isFavorite(), currentVideo.getId());
                        } else if (type == 7) {
                            saveUrl = currentVideo.getPlayUrl();
                            if (hasPermissions()) {
                                downloadVideo(saveUrl);
                            } else {
                                // If the user grants access, saveVideo picks up saveUrl through
                                // the 1204 callback.
                                EasyPermissions.requestPermissions(LiveSummaryActivity.this, "这个应用程序需要申请以下权限", 1204,
                                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            }
                        } else if (type == 8) {
                            if (reportProvider != null) {
                                reportProvider.report(currentVideo.getId(), 6);
                            }
                        } else if (type == 9) {
                            showDeleteDialog(currentVideo.getId());
                        }
                    }
                });
            } else {
                showToastMsgShort(getString(R.string.zp));
            }

        } else {
            NavigateToDetailUtil.toLogin(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and mutes the current player while the screen is hidden; onResume reverses both.
        if (videoView != null) {
            videoView.pause();
            videoView.setMute(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
            videoView.setMute(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Resources are released before super.onDestroy runs.
        if (videoView != null) {
            videoView.release();
        }
        if (preloadManager != null) {
            preloadManager.release();
        }

        if (reportProvider != null) {
            reportProvider.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }
}
