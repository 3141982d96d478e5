/*
 * Builds and drives the signed-in user's account screen: initView finds the views and shows or
 * hides each feature entry from BaseConfig flags, initData and refreshUserData fill them from the
 * LoginManager cache and several UserHttpApi requests, and bindEvent wires the click listeners and
 * the LiveEventBus observers that trigger refreshes. Most entries first check LoginManager.isLogin
 * and open FeedbackActivity when no user is signed in. Changing the avatar is a chain of calls:
 * checkAvatarEditable, showPhotoPickerDialog, the camera or gallery, onActivityResult, a crop
 * started with request 2002, uploadAvatar, then updateHeadImage, which updates the cache and posts
 * events. The handlers share userId, amount, matchEnabled, photoFile and photoPath.
 */
package com.lordevel.sports.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.baselib.data.UserAnchor;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.UserWealth;
import com.lordevel.sports.baselib.data.event.PhotoCameraUserIconBean;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.helper.span.TextSpanHelper;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.FileProvider7;
import com.lordevel.sports.baselib.utils.PhotoUtils;
import com.lordevel.sports.baselib.utils.ViewUtils;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.baselib.widget.ScrollListenerView;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.utils.OnMultiClickListener;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.widget.DialogInterface;
import com.lordevel.sports.config.BaseConfig;
import com.lordevel.sports.config.ConfigId;
import com.lordevel.sports.manager.CallbackWithStatus;
import com.lordevel.sports.manager.ChannelInfoManager;
import com.lordevel.sports.routerApi.IAnchorApplyProvider;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.Amount;
import com.lordevel.sports.user.data.FileDataBean;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.ui.account.activity.BaSpDeActivity;
import com.lordevel.sports.user.ui.account.activity.BaseBMatchActivity;
import com.lordevel.sports.user.ui.account.activity.ComCActivity;
import com.lordevel.sports.user.ui.account.activity.EventListActivity;
import com.lordevel.sports.user.ui.account.activity.ExploreActivity;
import com.lordevel.sports.user.ui.account.activity.LivePreviewActivity;
import com.lordevel.sports.user.ui.account.activity.MatLibDetailActivity;
import com.lordevel.sports.user.ui.account.activity.SFootBSPsActivity;
import com.lordevel.sports.user.ui.account.activity.SpPwActivity;
import com.lordevel.sports.user.ui.account.activity.URegActivity;
import com.lordevel.sports.user.ui.account.activity.UserMomentsActivity;
import com.lordevel.sports.user.ui.account.dialog.ChangeSkinDialog;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports.zb1.data.PersonalInfo;
import com.bfw.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的模块
 */
@Route(path = "/USER$USER/AccountFragment")
public class AccountFragment extends BaseFragment {

    /**
     * One API instance serves every request this fragment makes.
     */
    private UserHttpApi httpApi = new UserHttpApi();

    private TextView countUnitView;
    private TextView countView;
    private ImageView skinButton;
    ImageView avatarView;
    private TextView balanceUnitView;
    private TextView homePageView;
    private TextView balanceView;
    private ImageView wealthLevelView;
    private TextView nicknameView;
    private View unreadBadgeView;
    private TextView fansCountView;
    private TextView momentsCountView;
    private TextView fansCountLabelView;
    private ScrollListenerView scrollView;
    private ChangeSkinDialog changeSkinDialog;

    /**
     * Output path returned by cropImage; case 3 of handlePhotoResult reads it back when the crop
     * result arrives.
     */
    private String photoPath = "";
    private IAnchorApplyProvider anchorProvider;
    private TextView focusCountView;
    private ImageView vipBadgeView;
    private View matchEntryView;
    private View footballEntryView;
    /**
     * Cached copy of ChannelInfoManager.isMatchEnabled, refreshed by updateMatchEntryVisibility;
     * every BaseBMatchActivity launch checks it.
     */
    private boolean matchEnabled = true;

    private RecyclerViewDialog pickerDialog = null;
    /**
     * Set by startCameraCapture to the file the camera writes, which handlePhotoResult case 2
     * needs; case 3 then points it at the cropped file instead.
     */
    private File photoFile = null;

    /**
     * Holds the balance scaled by refreshUserInfo (parsed balance × 100), or the Amount delivered
     * through amountLiveData; it is handed to BaseBMatchActivity.
     */
    private Amount amount = new Amount();
    /**
     * Uid from the cached UserInfo, or -1 after refreshUserInfo finds no user; it stays 0 until
     * refreshUserInfo first runs. loadUnreadCount treats any value ≤ 0 as signed out.
     */
    private long userId;

    /**
     * Created in initView and observed in bindEvent, so loadAmount must not run before initView.
     */
    public MutableLiveData<LiveDataResult<Amount>> amountLiveData = null;

    /**
     * Truncated to int and passed to applyWindowSettings on every resume.
     */
    private double scrollPosition = 0;

    /**
     * Returning true makes onResume refresh the cached profile only after isLazyLoadFinish reports
     * the lazy load is done.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void onWalletSwitchRefresh(String event) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.xyl;
    }

    @Override
    protected void initView() {

        // Found before updateMatchEntryVisibility runs so that call can set its visibility; that
        // method's null check covers calls made before this line.
        matchEntryView = findViewById(R.id.dxn);
        updateMatchEntryVisibility();
        // Same id (u1) as the football flag toggle below, so the flag hides or shows this
        // clickable view.
        footballEntryView = findView(R.id.u1);

        // Must exist before bindEvent attaches its observer and before any loadAmount call.
        amountLiveData = new MutableLiveData<>();
        balanceUnitView = findView(R.id.dxu);
        countUnitView = findView(R.id.dxi);
        countView = findView(R.id.dx6);
        // Placeholder until refreshUserInfo writes the formatted count through setCountText.
        countView.setTypeface(TextSpanHelper.getNumberTypeface());
        countView.setText("0.0");

        skinButton = findView(R.id.dxy);
        scrollView = findView(R.id.dxp);

        balanceView = findView(R.id.dx2);
        balanceView.setTypeface(TextSpanHelper.getNumberTypeface());
        balanceView.setText("0.0");

        wealthLevelView = findView(R.id.dx5);
        avatarView = findView(R.id.ln8);

        nicknameView = findView(R.id.dx1);
        nicknameView.getPaint().setFakeBoldText(true);
        homePageView = findView(R.id.xs6);
        unreadBadgeView = findView(R.id.dxj);
        skinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on first tap and reused for every later tap.
                if (changeSkinDialog == null) {
                    changeSkinDialog = new ChangeSkinDialog();
                }
                changeSkinDialog.show(getFragmentManager(), "");
            }
        });
        // Resolved through ARouter; it is null when nothing is registered at that path, and then
        // loadAnchorInfo hides the apply entry and its click does nothing.
        anchorProvider = (IAnchorApplyProvider) ARouter.getInstance()
                .build("/LIVE/AnchorApplyProvider")
                .navigation();
        if (anchorProvider != null) {
            anchorProvider.attach(this);
        }
        focusCountView = findViewById(R.id.lyo);
        fansCountView = findViewById(R.id.db5);
        fansCountLabelView = findViewById(R.id.dx9);
        // Placeholder until loadFansAndFocusCount or refreshUserInfo sets a value.
        fansCountView.setText("0");
        momentsCountView = findViewById(R.id.dx0);
        // Each feature entry below is shown or hidden once here from its BaseConfig flag; onResume
        // does not re-check these flags.
        if (!BaseConfig.isEnabled(ConfigId.livePreviewEntry())) {
            findView(R.id.dxd).setVisibility(View.GONE);
        } else {
            findView(R.id.dxd).setVisibility(View.VISIBLE);
        }

        vipBadgeView = findView(R.id.dx3);
        if (!BaseConfig.isEnabled(ConfigId.exploreEntry())) {
            findView(R.id.dxm).setVisibility(View.GONE);
        } else {
            findView(R.id.dxm).setVisibility(View.VISIBLE);
        }

        if (!BaseConfig.isEnabled(ConfigId.conversationEntry())) {
            findView(R.id.dxw).setVisibility(View.GONE);
        } else {
            findView(R.id.dxw).setVisibility(View.VISIBLE);
        }

        if (!BaseConfig.isEnabled(ConfigId.firstCollectionEntry())) {
            findView(R.id.dxc).setVisibility(View.GONE);
        } else {
            findView(R.id.dxc).setVisibility(View.VISIBLE);
        }

        if (!BaseConfig.isEnabled(ConfigId.comCEntry())) {
            findView(R.id.dxb).setVisibility(View.GONE);
        } else {
            findView(R.id.dxb).setVisibility(View.VISIBLE);
        }

        if (!BaseConfig.isEnabled(ConfigId.secondCollectionEntry())) {
            findView(R.id.dxe).setVisibility(View.GONE);
        } else {
            findView(R.id.dxe).setVisibility(View.VISIBLE);
        }

        if (!BaseConfig.isEnabled(ConfigId.esportsEntry())) {
            findView(R.id.dxa).setVisibility(View.GONE);
        } else {
            findView(R.id.dxa).setVisibility(View.VISIBLE);
        }

        if (!BaseConfig.isEnabled(ConfigId.footballEntry())) {
            findView(R.id.u1).setVisibility(View.GONE);
        } else {
            findView(R.id.u1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // refreshUserInfo runs first because it sets userId, which loadUnreadCount reads to decide
        // whether to request at all.
        refreshUserInfo(true);
        loadWealthLevel();
        loadAnchorInfo();
        loadBanners();
        loadFansAndFocusCount();
        loadUnreadCount();
    }

    /**
     * Requests the banners for client "APP/H5" at position "26". On a non-empty list, the first
     * entry's image goes into the banner view with 24-pixel rounded corners, and that view is then
     * set to GONE. A null, empty or failed list leaves the view as laid out.
     */
    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("client", "APP/H5");
        params.put("position", "26");
        httpApi.getBannerList(params, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> bannerList) {
                if (bannerList != null && bannerList.size() > 0) {
                    ImgLoadUtil.loadWithOptions(
                            getContext(),
                            bannerList.get(0).getImgUrl(),
                            findViewById(R.id.dx8),
                            0,
                            RequestOptions.bitmapTransform(new RoundedCorners(24)),
                            true
                    );
                    findViewById(R.id.dx8).setOnClickListener(v -> {

                    });

                    findViewById(R.id.dx8).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void loadOnResume() {
        // Unlike onResume, which only re-reads the cache, this path fetches fresh data from the
        // server.
        refreshUserData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 2001 is the gallery, 2000 is the camera and 2002 is the crop. Each
        // becomes a PhotoCameraUserIconBean typed 1, 2 or 3 for handlePhotoResult. Exceptions from
        // either step are printed and dropped.
        switch (requestCode) {

            //相册返回
            case 2001: {
                // A gallery result without an Intent, such as a cancelled pick, carries no Uri to
                // resolve.
                if (null == data) {
                    return;
                }
                try {
                    // The content Uri is turned into a file path because cropImage takes a path.
                    Uri path = data.getData();
                    String pathStr = PhotoUtils.INSTANCE.getPathFromUri(getActivity(), path);
                    handlePhotoResult(new PhotoCameraUserIconBean(1, path, pathStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            //相机返回
            case 2000: {
                // A cancelled camera wrote no photo, so there is nothing to crop.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    handlePhotoResult(new PhotoCameraUserIconBean(2, null, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            //裁剪返回
            case 2002: {
                try {
                    // The result code is not checked here; case 3 uploads only when a file exists
                    // at photoPath.
                    handlePhotoResult(new PhotoCameraUserIconBean(3, null, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理相册选择、拍照和裁剪返回的图片
     *
     * @param bean
     */
    void handlePhotoResult(PhotoCameraUserIconBean bean) {

        // Types 1 and 2 start a crop with request 2002 and store its output path. Type 3 uploads
        // that output. Any other type does nothing.
        switch (bean.photo_or_camera) {
            case 1: {
                //从相册选择而来
                String path = bean.pathStr;
                photoPath = PhotoUtils.INSTANCE.cropImage(this, getActivity(), path, 2002);
            }
            break;
            case 2: {
                //拍摄而来
                String path = photoFile.getAbsolutePath();
                photoPath = PhotoUtils.INSTANCE.cropImage(this, getActivity(), path, 2002);
            }
            break;
            case 3:
                // Replaces the camera file reference with the cropped output, so later reads of
                // photoFile see the crop result.
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadAvatar(photoFile);
                }
                break;
        }
    }

    /**
     * The network check comes before the loading dialog, so an offline device only gets a toast.
     * The login check comes after it, so the dialog is hidden again before returning. Upload type
     * "1" is sent with the file.
     */
    private void uploadAvatar(File file) {

        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.l7);
            return;
        }

        showDialogLoading("上传中…");

        if (!LoginManager.isLogin()) {
            hideDialogLoading();
            return;
        }

        httpApi.uploadFile(file, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean fileDataBean) {
                // Results that arrive while the host activity is finishing are ignored, so no
                // dialog or toast touches a closing screen.
                if (!getActivity().isFinishing()) {
                    hideDialogLoading();
                    // The loading dialog stays hidden while updateHeadImage saves the new URL to
                    // the profile.
                    AccountFragment.this.updateHeadImage(fileDataBean.getImgUrl());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!getActivity().isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, before the cache refresh, together with the match and fans
        // visibility updates.
        applyWindowSettings((int) scrollPosition);
        updateMatchEntryVisibility();
        updateFansCountVisibility();
        try {
            if (enableLazyData()) {
                //如果使用懒加载 并且加载完毕了才走 onresume 方法
                if (isLazyLoadFinish()) {
                    // Reads only LoginManager's cached UserInfo; the network refresh happens in
                    // loadOnResume.
                    refreshUserInfo(true);
                }
            } else {
                //那么就以fragment的 onresume() 方法为入口
                refreshUserInfo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyWindowSettings(int offset) {
        ((Activity) mContext).getWindow();
    }


    @Override
    protected void bindEvent() {

        // A skin change reloads the profile views, avatar included.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, this::onSkinChanged);
        // Most listeners below follow one pattern: with no signed-in user they open
        // FeedbackActivity and return; otherwise they start their screen. OnMultiClickListener
        // wraps these clicks, while plain View.OnClickListener instances do not.
        wealthLevelView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                Intent it = new Intent();
                it.setClass(getContext(), ComCActivity.class);
                startActivity(it);
            }
        });

        nicknameView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                // Uses userId as set by the last refreshUserInfo.
                EventListActivity.start(getActivity(), String.valueOf(userId));
            }
        });

        avatarView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                // Opens no picker yet; the server decides whether the avatar may be edited.
                checkAvatarEditable();
            }
        });

        // No login check: the football screen opens for anyone.
        footballEntryView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SFootBSPsActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.dxs).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                EventListActivity.start(getActivity(), String.valueOf(userId));
            }
        });

        focusCountView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                // Type 1 opens the focus list and type 2 (below) opens the fans list, both for
                // LoginManager.getUserId rather than the userId field.
                MatLibDetailActivity.start(
                        mContext,
                        1,
                        0, String.valueOf(LoginManager.getUserId()));
            }
        });

        // The label forwards its tap to the count view, so it goes through the same login check.
        findViewById(R.id.dxf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusCountView.performClick();
            }
        });

        fansCountView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }

                MatLibDetailActivity.start(
                        mContext,
                        2,
                        0, String.valueOf(LoginManager.getUserId()));
            }
        });

        findViewById(R.id.dx9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fansCountView.performClick();
            }
        });

        findView(R.id.dxw).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                ARouter.getInstance().build("/LIVE/ConversationListActivity")
                        .withInt("showType", 1)
                        .navigation();
            }
        });

        // Signed in with no provider does nothing; signed out opens feedback.
        findView(R.id.ed).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (LoginManager.isLogin()) {
                    if (anchorProvider != null) {
                        anchorProvider.apply(getViewLifecycleOwner());
                    }
                } else {
                    openFeedback();
                }
            }
        });

        findView(R.id.dxd).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                Intent it = new Intent();
                it.setClass(mContext, LivePreviewActivity.class);
                // Passed as a long extra under "user_id"; a receiver must read it with
                // getLongExtra.
                it.putExtra("user_id", userId);
                startActivity(it);
            }
        });

        momentsCountView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }

                // The clear request is sent and the moments screen opens without waiting for it;
                // the badge hides only if the request succeeds.
                clearUnreadCount();
                Intent it = new Intent();
                it.setClass(mContext, UserMomentsActivity.class);
                startActivity(it);
            }
        });

        // Forwards to momentsCountView (dx0) so the same login check and unread clearing apply.
        findViewById(R.id.dx4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.dx0).performClick();
            }
        });

        findView(R.id.dxb).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }

                Intent it = new Intent();
                it.setClass(getContext(), ComCActivity.class);
                startActivity(it);
            }
        });

        findView(R.id.dxm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }

                ExploreActivity.start(getActivity(), false, 0);
            }
        });
        // Tapping the balance requires a signed-in user, a channel-level match flag and the cached
        // matchEnabled, in that order; a null amount passes 0.
        findView(R.id.dx2).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }

                if (!ChannelInfoManager.INSTANCE.isMatchEnabled()) {
                    return;
                }

                if (matchEnabled) {
                    BaseBMatchActivity.start(getActivity(), userId, amount == null ? 0 : amount.balance);
                }
            }
        });

        findView(R.id.dx6).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                RouterIntent.toIntegralPage(getActivity());
            }
        });

        // No login check: registration is open to anyone.
        findView(R.id.dxh).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                URegActivity.start(mContext);
            }
        });

        findView(R.id.dxa).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                ARouter.getInstance().build("/LIVE/LolDetailESActivity").navigation(getActivity());
            }
        });

        // The result of the channel request decides between SpPwActivity and a web page.
        findView(R.id.dxx).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                checkChannelStatus();
            }
        });

        // Unlike the entries above, the two collection entries route signed-out users to the login
        // screen with request code 3000.
        findView(R.id.dxc).setOnClickListener(this::openFirstCollection);

        findView(R.id.dxe).setOnClickListener(this::openSecondCollection);

        // These observers are bound to this fragment's lifecycle and deliver only while it is
        // active.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLoggedIn);

        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, this::onUserInfoUpdated);

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onUserLoggedOut);

        LiveEventBus.get("key_refresh_accountfragmnet_wallet_switchy", String.class).observe(this, this::onWalletSwitchRefresh);

        // Same checks as matchEntryView minus the channel-level flag.
        findView(R.id.dxz).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                if (matchEnabled) {
                    BaseBMatchActivity.start(getActivity(), userId, amount == null ? 0 : amount.balance);
                }
            }
        });

        matchEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                if (matchEnabled) {
                    BaseBMatchActivity.start(getActivity(), userId, amount == null ? 0 : amount.balance);
                }
            }
        });

        // R.id.dxn is the id matchEntryView was found by in initView; a View keeps a single
        // OnClickListener, so whichever of these two is set last is the one that runs. This one
        // checks the channel flag before login.
        findViewById(R.id.dxn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ChannelInfoManager.INSTANCE.isMatchEnabled()) {
                    return;
                }
                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                if (matchEnabled) {
                    BaseBMatchActivity.start(getActivity(), userId, amount == null ? 0 : amount.balance);
                }
            }
        });
        findView(R.id.dxv).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                if (!LoginManager.isLogin()) {
                    openFeedback();
                    return;
                }
                ARouter.getInstance().build("/BASE/LiveAnnouncementActivity").navigation((Activity) mContext);
            }
        });

        // On a successful result the delivered Amount replaces the field and the balance text is
        // reformatted; exceptions are printed and dropped, leaving the old display.
        amountLiveData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> result) {
                try {
                    if (result.isSuccess()) {
                        amount = result.getData();
                        setBalanceText(StringUtils.formatNumber(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Refreshes from the cache when this event arrives; its String payload is not read.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        refreshUserInfo(true);
                    }
                });

        // A wallet-count event triggers a fresh balance request through loadAmount.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        loadAmount();
                    }
                });
    }

    private void updateFansCountVisibility() {
        // Read from shared preferences with a default of false, so both the fans number and its
        // label stay hidden until the flag is stored as true.
        boolean enabled = SpUtil.getBoolean("anchor_fans_count_show", false);
        fansCountView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        fansCountLabelView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void onSkinChanged(String skin) {
        refreshUserInfo(true);
    }

    private void checkChannelStatus() {
        // An error, an empty target, or a signStatus other than exactly 1 opens SpPwActivity. Only
        // target text with signStatus 1 opens that URL in WebActivity.
        ChannelInfoManager.INSTANCE.requestChannelInfo(new CallbackWithStatus() {
            @Override
            public void onError(@Nullable Integer status, @Nullable String msg) {
                SpPwActivity.Companion.start(getActivity());
            }

            @Override
            public void onResult(@Nullable String target, @Nullable Integer signStatus) {
                if (StringUtils.isEmpty(target) || signStatus == null || signStatus != 1) {
                    SpPwActivity.Companion.start(getActivity());
                } else {
                    WebActivity.start(getContext(), target, AppUtils.getString(R.string.sc), true, false, 1, "");
                }
            }
        });
    }

    private void loadFansAndFocusCount() {
        // Requested even when signed out; the counts appear only if a UserInfo is cached when the
        // reply arrives, and otherwise, or on failure, both show "0".
        httpApi.getPersonalInfoByPath(String.valueOf(LoginManager.getUserId()),
                new ApiCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        if (LoginManager.getUserInfo() != null) {
                            fansCountView.setText(String.valueOf(data.getFansCount()));
                            focusCountView.setText(String.valueOf(data.getFocusCount()));
                        } else {
                            fansCountView.setText("0");
                            focusCountView.setText("0");
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                        fansCountView.setText("0");
                        focusCountView.setText("0");

                    }
                });
    }

    /**
     * Opens collection list type 2 for the signed-in user; openFirstCollection is the same with
     * type 1.
     */
    private void openSecondCollection(View view) {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(getActivity(), 3000);
            return;
        }
        ARouter.getInstance()
                .build("/USER/UserCollectionList")
                .withInt("type", 2)
                .withLong("userId", LoginManager.getUserId())
                .navigation(getActivity());
    }

    private void openFirstCollection(View view) {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(getActivity(), 3000);
            return;
        }
        ARouter.getInstance()
                .build("/USER/UserCollectionList")
                .withInt("type", 1)
                .withLong("userId", LoginManager.getUserId())
                .navigation(getActivity());
    }

    private void loadAnchorInfo() {

        // With the flag off, or without a provider (its route did not resolve), the entry is
        // hidden; otherwise the provider decides.
        if (!BaseConfig.isEnabled(ConfigId.anchorApplyEntry()) || anchorProvider == null) {
            findView(R.id.ed).setVisibility(View.GONE);
        } else {
            anchorProvider.checkSectionShow(new IAnchorApplyProvider.OnCallback() {
                @Override
                public void onResult(boolean sectionNotShow) {
                    findView(R.id.ed).setVisibility(sectionNotShow ? View.GONE : View.VISIBLE);
                }
            });
        }

        // Fetched regardless of the flag and stored in LoginManager; a failure leaves the previous
        // cached value.
        httpApi.getUserAnchor(new LifecycleCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor userAnchor) {
                LoginManager.setUserAnchor(userAnchor);
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    private void loadWealthLevel() {

        // No request when signed out; the badge keeps its current visibility, which
        // refreshUserInfo sets to GONE when no user is cached.
        if (!LoginManager.isLogin()) {
            return;
        }
        httpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth wealth) {
                if (wealth != null) {
                    LoginManager.setUserWealth(wealth);
                    // The badge is hidden for level 0, for an empty image URL, or when the user
                    // signed out while the request was pending.
                    if (wealth.getWealthLevel() == 0 || TextUtils.isEmpty(wealth.getWealthLevelImg()) || !LoginManager.isLogin()) {
                        wealthLevelView.setVisibility(View.GONE);
                    } else {
                        wealthLevelView.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadImage(getContext(), wealth.getWealthLevelImg(), wealthLevelView);
                    }
                } else {
                    wealthLevelView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // On failure the last cached wealth is shown if a user is still signed in, even if
                // that cache holds level 0.
                UserWealth cacheWealth = LoginManager.getUserWealth();
                if (cacheWealth != null && LoginManager.isLogin()) {
                    wealthLevelView.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadImage(getContext(), cacheWealth.getWealthLevelImg(), wealthLevelView);
                } else {
                    wealthLevelView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reloads the server-backed badge and anchor data, then redraws the profile from the cache
     * that login filled.
     */
    private void onUserLoggedIn(UserInfo userInfo) {
        loadWealthLevel();
        loadAnchorInfo();
        refreshUserInfo(true);
    }

    private void onUserInfoUpdated(UpdateUserInfo event) {
        refreshUserInfo(true);
    }

    private void onUserLoggedOut(LogoutEvent logoutEvent) {
        LoginManager.setUserWealth(null);   //清空等级缓存
        LoginManager.setUserAnchor(null);   //清空主播缓存
        // With the wealth and anchor caches cleared, a later loadWealthLevel failure finds no
        // cached badge to show.
        refreshUserInfo(true);
    }

    private void startCameraCapture() {

        // Camera permission is requested first (request 1000), then storage (request 1002). Each
        // request returns without opening the camera, so the user has to choose the camera again
        // once the permission is granted.
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1000);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else {

            PhotoUtils photoUtils = PhotoUtils.INSTANCE;
            // No photo is taken when PhotoUtils reports storage unavailable.
            if (!photoUtils.isStorageAvailable()) {
                return;
            }
            File path = new File(photoUtils.getCacheDirPath());
            if (!path.exists()) {
                // mkdir creates only the last directory level, so the parent of the cache path
                // must already exist.
                path.mkdir();
            }
            // A millisecond timestamp gives each capture its own .png file name.
            photoFile = new File(path, System.currentTimeMillis() + ".png");

            Uri fileUri = FileProvider7.INSTANCE.getUriForFile(getActivity(), photoFile);
            // Started from this fragment, so the result (request 2000) comes back to onActivityResult.
            photoUtils.takePhotoFromFragment(this, getActivity(), fileUri, 2000);
        }
    }

    private void refreshUserData() {

        UserInfo userInfo = LoginManager.getUserInfo();

        // Signed out, or signed in with no cached UserInfo, resets the views without a request.
        if (!LoginManager.isLogin() || userInfo == null) {
            refreshUserInfo(false);
            return;
        }

        //刷新用户信息
        httpApi.getUserInfoById(userInfo.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                try {
                    LoginManager.saveUserInfo(userInfo);
                    // The cache is saved even when the fragment is no longer active; only the view
                    // update is skipped.
                    if (AccountFragment.this.isActive()) {
                        refreshUserInfo(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });

        // These start at once, without waiting for the profile reply, so loadUnreadCount sees the
        // userId from the previous refreshUserInfo.
        loadWealthLevel();
        loadAnchorInfo();
        loadFansAndFocusCount();
        loadUnreadCount();
    }

    private void loadUnreadCount() {
        // Guards calls made before initView has found the badge.
        if (unreadBadgeView == null) {
            return;
        }

        if (userId <= 0) {
            momentsCountView.setText("0");
            ViewUtils.setVisibility(unreadBadgeView, View.GONE);
            return;
        }

        httpApi.getUnreadCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                momentsCountView.setText(count + "");
                // A count of 3 shows "3" with the badge; 0 shows "0" and hides it.
                unreadBadgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                momentsCountView.setText("0");
                unreadBadgeView.setVisibility(View.GONE);
            }
        });
    }

    private void setCountText(String countStr) {

        // A formatted value containing "万" loses its final character and takes the unit "万张":
        // "1.5万" displays as "1.5" with "万张", while "320" keeps "张".
        String countUnit = "张";
        if (countStr.contains("万")) {
            countStr = countStr.substring(0, countStr.length() - 1);
            countUnit = "万张";
        }

        countUnitView.setText(countUnit);
        countView.setText(countStr);
    }

    private void updateMatchEntryVisibility() {
        matchEnabled = ChannelInfoManager.INSTANCE.isMatchEnabled();
        if (matchEntryView != null) {
            // INVISIBLE rather than GONE keeps the entry's space in the layout when matching is
            // off.
            matchEntryView.setVisibility(matchEnabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void refreshUserInfo(boolean requestImage) {

        UserInfo userInfo = LoginManager.getUserInfo();

        // requestImage decides whether the avatar is reloaded; callers that only need text
        // refreshes pass false.
        if (userInfo != null) {
            userId = userInfo.getUid();
            nicknameView.setText(userInfo.getNickName());
            homePageView.setText("个人主页");
            homePageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.xsc, 0);
            if (requestImage) {
                ImgLoadUtil.loadImage(
                        getContext(),
                        userInfo.getImg(),
                        avatarView,
                        R.drawable.x5b);
            }

            setCountText(StringUtils.formatNumber(String.valueOf(userInfo.getIntegralAmount())));
            setBalanceText(StringUtils.formatNumber(String.valueOf(userInfo.getBalance())));
            // The balance text is parsed and multiplied by 100: "12.34" gives 1234.0, and an empty
            // string gives 0. Non-numeric text makes parseDouble throw NumberFormatException.
            double balance = !TextUtils.isEmpty(userInfo.getBalance()) ? Double.parseDouble(userInfo.getBalance()) * 100 : 0;
            amount.setBalance(balance);
        } else {
            // -1 makes loadUnreadCount skip its request and zero the count.
            userId = -1;
            setCountText("0.00");
            setBalanceText("0.00");
            amount.setBalance(0);
            wealthLevelView.setVisibility(View.GONE);
            nicknameView.setText(AppUtils.getString(R.string.op));
            homePageView.setText(AppUtils.getString(R.string.oy));
            homePageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            avatarView.setImageResource(R.drawable.x5b);
            fansCountView.setText(0 + "");
            focusCountView.setText(0 + "");
            momentsCountView.setText(0 + "");
            unreadBadgeView.setVisibility(View.GONE);

        }
    }

    private void setBalanceText(String balanceStr) {
        // Same suffix handling as setCountText with the units "个" and "万个": "2.3万" displays as
        // "2.3" with "万个".
        String balanceUnit = "个";
        if (balanceStr.contains("万")) {
            balanceStr = balanceStr.substring(0, balanceStr.length() - 1);
            balanceUnit = "万个";
        }

        balanceUnitView.setText(balanceUnit);
        balanceView.setText(balanceStr);
    }

    final void showPhotoPickerDialog() {
        // Position 0 is the camera and position 1 is the gallery; a new dialog replaces
        // pickerDialog on every call.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.wg));
        list.add(getString(R.string.wo));
        pickerDialog = new RecyclerViewDialog(mContext, list);
        pickerDialog.setOnItemClickListener(new DialogInterface<String>() {
            @Override
            public void onItemClick(String item, int position) {
                pickerDialog.dismiss();
                switch (position) {
                    case 0: {
                        startCameraCapture();
                    }
                    break;
                    case 1: {
                        // The gallery needs storage permission; without it, request 1002 is made
                        // and nothing opens until the user chooses again.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            PhotoUtils.INSTANCE.openGallery(AccountFragment.this, 2001);
                        }
                    }
                    break;
                }
            }
        });
        pickerDialog.show();

    }

    /**
     * Asks the server whether the avatar may be changed. The avatar stays disabled until it
     * answers. Only the exact text "true" opens the picker; anything else, including empty, opens
     * BaSpDeActivity.
     */
    void checkAvatarEditable() {
        avatarView.setEnabled(false);
        httpApi.getUserAuthInfo(new LifecycleCallback<String>(getViewLifecycleOwner()) {
            @Override
            public void onFailed(int errorCode, String msg) {
                // An empty server message falls back to a fixed string resource.
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_) : msg);
                avatarView.setEnabled(true);
            }

            @Override
            public void onSuccess(String data) {
                avatarView.setEnabled(true);
                if (TextUtils.isEmpty(data) || !data.equals("true")) {
                    BaSpDeActivity.launch(getActivity());
                } else {
                    showPhotoPickerDialog();
                }
            }
        });
    }

    private void openFeedback() {
        // Every signed-out branch above ends here rather than at a login screen, except the two
        // collection entries.
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    void updateHeadImage(final String imgUrl) {

        HashMap<String, String> params = new HashMap<>();
        // Only the new image URL is sent, under the key "headImg".
        params.put("headImg", imgUrl);

        httpApi.updateUserInfo(params, new LifecycleCallback<String>(this) {

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!getActivity().isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String str) {
                // On success the avatar is redrawn from the URL, the cached UserInfo gets the new
                // image and is saved, and a toast confirms the change.
                if (!getActivity().isFinishing()) {
                    hideDialogLoading();
                    ImgLoadUtil.loadImage(mContext, imgUrl, avatarView, R.drawable.x5b);
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setImg(imgUrl);
                        LoginManager.saveUserInfo(userInfo);
                    }
                    showToastMsgShort(getString(R.string.u9));
                    // This fragment observes KEY_UpdateUserInfo itself, so the post also runs
                    // onUserInfoUpdated here and reloads the avatar from the saved cache.
                    LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", imgUrl, ""));
                    //当头像修改的时候发送一个通知 更新我的数据
                    LiveEventBus.get("KEY_UserUpdateAvatar").post(imgUrl);
                }
            }
        });
    }

    private void clearUnreadCount() {
        // Badge and count are reset only on success; a failure leaves them unchanged.
        httpApi.clearUnreadCount(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                unreadBadgeView.setVisibility(View.GONE);
                momentsCountView.setText("0");
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    public void loadAmount() {

        httpApi.getAmount(new LifecycleCallback<Amount>(this) {
            @Override
            public void onSuccess(Amount amount) {
                // A null Amount is dropped; otherwise it is wrapped and handed through setValue to
                // the observer registered in bindEvent, so this must run after initView has
                // created amountLiveData.
                if (amount != null) {
                    LiveDataResult<Amount> newResult = new LiveDataResult<>();
                    newResult.setData(amount);
                    amountLiveData.setValue(newResult);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

}
