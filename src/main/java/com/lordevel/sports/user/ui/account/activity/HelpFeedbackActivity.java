/*
 * Shows the signed-in user's account screen: avatar, nickname, personal description, mobile,
 * password, security center, an anchor-only room notice, and a button that cancels the account and
 * logs out. User data comes from LoginManager's cached UserInfo, or from a server fetch when none
 * is cached, and goes through fillUserInfo into the rows and the userInfo field. processClick
 * ignores every click until that field is set. Event-bus messages refresh the rows after edits
 * made on other screens. Changing the avatar is a chain: a server auth check, a camera-or-album
 * choice, a crop whose result comes back through onActivityResult, then an upload and a profile
 * update that re-caches the user and broadcasts the new image URL.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.data.event.PhotoCameraUserIconBean;
import com.lordevel.sports.baselib.entity.LogoutEvent;
import com.lordevel.sports.baselib.repository.FollowedRepository;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.utils.FileProvider7;
import com.lordevel.sports.baselib.utils.PhotoUtils;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.StringUtils;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.utils.NetWorkUtils;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.common.widget.SuperTextView;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.FileDataBean;
import com.lordevel.sports.user.data.LiveDetailEntityV2;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.service.UserHttpApi;
import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpFeedbackActivity extends SystemBarActivity {

    /**
     * Rows bound in initView. The avatar row and feedbackItem both start the avatar-change flow
     * from processClick.
     */
    private RelativeLayout avatarLayout;
    private SuperTextView feedbackItem;
    private SuperTextView nicknameItem;
    private SuperTextView personalDescItem;
    private SuperTextView mobileItem;
    private SuperTextView passwordItem;
    private SuperTextView securityItem;
    private SuperTextView anchorNoticeItem;
    private ImageView avatarView;
    /**
     * Written by fillUserInfo and the update-event observer, and its image is updated by
     * updateAvatarUrl. It stays null until one of them runs.
     */
    private UserInfo userInfo;
    /**
     * Holds the subscription of the account-cancel request made in deleteAccount.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private UserHttpApi userApi = new UserHttpApi();
    /**
     * Built by updateMaskedMobile and handed only to the password screen.
     */
    private String maskedMobile; // 手机号中间显示星号
    /**
     * "1" selects the changed-password label w8 for the password row. Any other value, null
     * included, selects wr.
     */
    private String modifyPwd; // 是否修改过密码
    private CommonTitleBar titleBar;

    /**
     * Path returned by cropImage when the crop is launched, read back when the crop result 2002
     * arrives.
     */
    private String photoPath = ""; // cache 保存照片
    /**
     * Set by takePhoto as the camera's output file, then replaced by the cropped file.
     * updateAvatarUrl shows it locally if it still exists.
     */
    private File photoFile = null;
    List<String> userIds = new ArrayList<>();
    /**
     * Rebuilt on each showAvatarPicker. Its item listener dismisses it before acting.
     */
    RecyclerViewDialog pickerDialog = null;
    /**
     * Latest notice text, taken from the notice event, the intent or the server. loadUserInfo
     * prefers it over the intent, and it is passed to the notice editor.
     */
    private String roomDesc; // 主播公告

    @Override
    public int getLayoutId() {
        return R.layout.lod;
    }

    @Override
    protected void initView() {
        // Only the left-button action closes the screen. Other title bar actions are ignored.
        titleBar = findViewById(R.id.xw);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
        avatarLayout = findViewById(R.id.dwq);
        feedbackItem = findViewById(R.id.dwk); // 意见反馈
        nicknameItem = findViewById(R.id.dwx);
        personalDescItem = findViewById(R.id.dwh);
        mobileItem = findViewById(R.id.dwr);
        passwordItem = findViewById(R.id.dwg);
        securityItem = findViewById(R.id.dwo);
        avatarView = findViewById(R.id.dwl);
        anchorNoticeItem = findViewById(R.id.dw8);

        // This local variable shadows the field, so only modifyPwd is taken here. The field itself
        // is filled later by loadUserInfo in onResume.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null){
            modifyPwd = userInfo.getModifyPwd();
        }

        passwordItem.setLeftString(AppUtils.getString(
             "1".equals(modifyPwd) ? R.string.w8 : R.string.wr));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // The activity is the listener for each row, and processClick dispatches by view id.
        avatarLayout.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        personalDescItem.setOnClickListener(this);
        mobileItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        securityItem.setOnClickListener(this);
        anchorNoticeItem.setOnClickListener(this);
        // The logout/cancel button reaches the same processClick dispatch through a method
        // reference.
        findViewById(R.id.dmp).setOnClickListener(this::processClick);

        // 用户信息更新
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo userInfo) {
                // The event payload shadows the field, so the field is reloaded from LoginManager.
                // Type 6 marks the password as changed, with the modifyPwd field and the row
                // label, before the screen is refilled.
                HelpFeedbackActivity.this.userInfo = LoginManager.getUserInfo();
                if(HelpFeedbackActivity.this.userInfo != null){
                    if(userInfo.getType() == 6) {
                        HelpFeedbackActivity.this.userInfo.setModifyPwd("1");
                        modifyPwd = "1";
                        passwordItem.setLeftString(AppUtils.getString(R.string.w8));
                    }
                    fillUserInfo(HelpFeedbackActivity.this.userInfo);
                }
            }
        });

        // A posted notice replaces the row text and the roomDesc field, so a later loadUserInfo
        // keeps it over the intent's value. A null payload is ignored.
        LiveEventBus.get("KEY_ANCHOR_NOTICE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s != null){
                    anchorNoticeItem.setRightString(s);
                    // Single line with an end ellipsis keeps a long notice to one row. The same
                    // styling is applied wherever the notice or description is set.
                    if (anchorNoticeItem.getRightTextView() != null) {
                        anchorNoticeItem.getRightTextView().setSingleLine(true);
                        anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                    }
                    roomDesc = s;
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
        // Every branch needs userInfo. Clicks made before user data loads, or after a failed fetch
        // with no cached user, do nothing.
        if (userInfo == null) {
            return;
        }
        if(v.getId() == R.id.dwk || v.getId() == R.id.dwq){
            // 防止多次点击快速
            handleFeedbackClick();
        }else if( v.getId() == R.id.dwx){
            // 昵称修改
            GeneralSettingsActivity.start(this, userInfo);
        }else if( v.getId() == R.id.dwh){
            // 个人简介
            AdvancedSearchActivity.start(this, userInfo);
        }else if( v.getId() == R.id.dwr) {
            WaActivity.start(this, userInfo);
        }else if( v.getId() == R.id.dwg){
            // 修改密码
            ActivityCenterActivity.launch(this, userInfo, maskedMobile, modifyPwd);
        } else if (v.getId() == R.id.dmp) {
            // 退出登录和注销账号
            showDeleteAccountDialog();
        }else if (v.getId() == R.id.dw8){
            // 主播公告
            CreateShortVideoActivity.start(this, userInfo, roomDesc);
        }else if( v.getId() == R.id.dwo){
            // 安全中心
            startActivity(new Intent(this, SecurityCenterActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so changes other screens saved in
        // LoginManager show up even without an event.
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 2001 is the album, 2000 the camera and 2002 the crop. Each step requests the next,
            // ending in an upload. A cancelled camera ends the flow, and any exception ends it
            // silently.
            switch (requestCode){
                case 2001: {
                    // 图库
                    if (data == null) {
                        // A cancelled album pick comes back with null data and ends here.
                        // resultCode is not checked for this case.
                        return;
                    }
                    Uri uri = data.getData();
                    // The content Uri is turned into a file path because cropImage takes a path.
                    String pathStr = PhotoUtils.INSTANCE.getPathFromUri(this, uri);
                    handlePhotoResult(new PhotoCameraUserIconBean(1, uri, pathStr));
                    break;
                }
                case 2000: {
                    // 照相
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    handlePhotoResult(new PhotoCameraUserIconBean(2, null, ""));
                    break;
                }
                case 2002: {
                    // 裁剪
                    handlePhotoResult(new PhotoCameraUserIconBean(3, null, ""));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second stage of the avatar flow, keyed by photo_or_camera. Cases 1 and 2 launch a crop with
     * request code 2002 and keep the path cropImage returns, and case 3 uploads the file at that
     * path. Case 2 needs photoFile to have been set by takePhoto before the camera started.
     */
    void handlePhotoResult(PhotoCameraUserIconBean item) {
        switch (item.photo_or_camera) {
            case 1: {
                // 1 对 photo 做裁剪
                photoPath = PhotoUtils.INSTANCE.cropImage(HelpFeedbackActivity.this, item.pathStr, 2002);
                break;
            }
            case 2: {
                // 2 对 photo 做裁剪
                photoPath = PhotoUtils.INSTANCE.cropImage(HelpFeedbackActivity.this, photoFile.getAbsolutePath(), 2002);
                break;
            }
            case 3: {
                // photoFile is repointed to the cropped image, so updateAvatarUrl later shows this
                // local file instead of downloading the URL.
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    uploadAvatar(photoFile);
                }
                break;
            }
        }
    }

    // 根据服务端返回结果，弹出图片选择框或跳转页面
    private void handleFeedbackClick(){
        // The row stays disabled until the auth check answers, so repeated taps cannot start
        // parallel requests. Both callbacks re-enable it.
        feedbackItem.setEnabled(false);
        userApi.getUserAuthInfo(new LifecycleCallback<String>(HelpFeedbackActivity.this) {
            @Override
            public void onSuccess(String result) {
                feedbackItem.setEnabled(true);
                if(TextUtils.isEmpty(result)){
                    BaSpDeActivity.launch(HelpFeedbackActivity.this);
                    return;
                }
                // Only the exact string "true" opens the photo picker. An empty answer or any
                // other text opens BaSpDeActivity.
                if(result.equals("true")){
                    showAvatarPicker();
                }else {
                    BaSpDeActivity.launch(HelpFeedbackActivity.this);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // An empty failure message falls back to the p_ string.
                showToastMsgShort(TextUtils.isEmpty(message)? AppUtils.getString(R.string.p_) : message);
                feedbackItem.setEnabled(true);
            }
        });
    }

    /**
     * A cached user is shown at once. Only when none is cached is the server asked, behind a
     * loading dialog.
     */
    private void loadUserInfo(){
        //先拿到记录的用户信息
        UserInfo info = LoginManager.getUserInfo();
        if(info != null){
            fillUserInfo(info);
            showAvatar(info);
        }else{
            showDialogLoading(AppUtils.getString(R.string.pt));
            userApi.getUserInfo(new LifecycleCallback<UserInfo>(HelpFeedbackActivity.this) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // The isFinishing checks skip dialog and row updates once the screen is
                    // closing.
                    if (HelpFeedbackActivity.this.isFinishing()) return;
                    hideDialogLoading();
                    fillUserInfo(userInfo);
                    showAvatar(userInfo);
                }

                @Override
                public void onFailed(int code, String message) {
                    if (HelpFeedbackActivity.this.isFinishing()) return;
                    hideDialogLoading();
                    showToastMsgShort(message);
                }
            });
        }

        // The anchor notice setup below runs only with a cached user. After a first server fetch,
        // fillUserInfo caches the user, so the next onResume does this part.
        if (info == null) {
            return;
        }

        userIds.add(String.valueOf(info.getUid()));

        // anchorId and isAnchor come from the starting intent, with isAnchor false when absent.
        String anchorId = getIntent().getStringExtra("anchorId");
        boolean isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        // A notice already shown (saved in the editor, or fetched) is newer than the intent's.
        String roomDesc = this.roomDesc != null ? this.roomDesc : getIntent().getStringExtra("roomDesc");
        // The anchor notice row appears only when the intent says isAnchor. A known roomDesc is
        // shown directly. Otherwise it is fetched with anchorId and the uid.
        if(isAnchor){
            anchorNoticeItem.setVisibility(View.VISIBLE);
            // 没有roomDesc就去请求
            if(TextUtils.isEmpty(roomDesc)){
                loadRoomDesc(anchorId, info.getUid());
            }else{
                this.roomDesc = roomDesc;
                anchorNoticeItem.setRightString(roomDesc);
                if (anchorNoticeItem.getRightTextView() != null) {
                    anchorNoticeItem.getRightTextView().setSingleLine(true);
                    anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }else{
            // The notice row is hidden for non-anchors, so its click never fires for them.
            anchorNoticeItem.setVisibility(View.GONE);
        }


    }

    /**
     * Asks for the live detail of hostId and userId and uses its system description as the notice.
     * A null entity, an empty description or a failed request leave the row and roomDesc
     * unchanged.
     */
    private void loadRoomDesc(String hostId, long userId){
        userApi.getLiveDetail(hostId, userId, new LifecycleCallback<LiveDetailEntityV2>(HelpFeedbackActivity.this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 liveDetailEntityV2) {
                if( liveDetailEntityV2 == null ){
                    return ;
                }
                String roomDesc = liveDetailEntityV2.getSystemDesc();

                if(!TextUtils.isEmpty(roomDesc)){
                    HelpFeedbackActivity.this.roomDesc = roomDesc;
                    anchorNoticeItem.setRightString(roomDesc);
                    if (anchorNoticeItem.getRightTextView() != null) {
                        anchorNoticeItem.getRightTextView().setSingleLine(true);
                        anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }


    // 调起相机拍照
    private void takePhoto() {
        // When a permission is missing it only requests it (1000 for camera, 1002 for storage) and
        // returns without starting the camera. The camera is checked first, so at most one request
        // is made per call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1000);
        } else if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    1002);
        } else {
            // If storage is not available it returns without any message.
            if (!PhotoUtils.INSTANCE.isStorageAvailable()) {
                return;
            }
            File fileDir = new File(PhotoUtils.INSTANCE.getCacheDirPath());
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            // The file is named with the current time in milliseconds. photoFile keeps it so the
            // camera case in handlePhotoResult can crop it.
            photoFile = new File(fileDir, System.currentTimeMillis() + ".png");
            // The camera app receives a content Uri from the file provider rather than a raw file
            // path.
            Uri contentUri = FileProvider7.INSTANCE.getUriForFile(HelpFeedbackActivity.this, photoFile);
            PhotoUtils.INSTANCE.takePicture(HelpFeedbackActivity.this, contentUri, 2000);
        }

    }

    // 手机号显示*
    private void updateMaskedMobile() {
        // Expects userInfo and its mobile to be non-null. Numbers shorter than 8 characters stay
        // unmasked. For length 10, average = 3 and result = 0, giving the first 3 + "****" + the
        // last 3. For length 11, average = 3 and result = 1, so half = 3 and five stars are used,
        // keeping the length at 11.
        int length = userInfo.getMobile().length();
        int average = (length - 4) / 2;
        int result = length - average * 2 - 4;
        maskedMobile = userInfo.getMobile();
        if (length >= 8) {
            maskedMobile = userInfo.getMobile().substring(0, average)
                    + "****" + userInfo.getMobile().substring(length - average, length);
            if (result != 0) {
                int half = (length - 5) / 2;
                maskedMobile = userInfo.getMobile().substring(0, half)
                        + "*****" + userInfo.getMobile().substring(length - half, length);
            }
        }
    }

    // 账号注销
    private void showDeleteAccountDialog() {
        // Empty title with the pv message. Confirm dismisses the dialog and runs deleteAccount,
        // while cancel only dismisses.
        CommonDialog commonDialog = new CommonDialog(this,
                "", AppUtils.getString(R.string.pv));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) commonDialog.dismiss();
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    deleteAccount();
                }
            }
        });
        commonDialog.show();
        // The confirm button text is replaced with un after the dialog is shown.
        commonDialog.setSureText(AppUtils.getString(R.string.un));
    }

    // 注销账号
    void deleteAccount() {
        // Both callbacks are empty, so the outcome of the cancel request is never shown to the
        // user.
        disposables.add(userApi.cancelAccount(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        }));
        // 不等待请求结果，直接退出登录
        logout();
    }

    // 退出登录
    private void logout() {
        // Followed data and the cached user are cleared only when a user id is set.
        // LoginManager.logout, both events and finish run in every case.
        if (LoginManager.getUserId() != 0) {
            FollowedRepository.clearFollowed("" + LoginManager.getUserId());
            LoginManager.saveUserInfo(null);
        }
        LoginManager.logout();
        // Tells observers of the H5 activities result and the LogoutEvent that the user has logged
        // out.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        // 退出登录
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    /**
     * Position 0 (wg) takes a photo. Position 1 (wo) opens the album with request 2001 when
     * storage permission is granted, and otherwise only requests permission 1002.
     */
    private void showAvatarPicker() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.wg));
        list.add(getString(R.string.wo));
        /*
         * 弹出对话框, 选择拍照或相册
         */
        pickerDialog = new RecyclerViewDialog(mContext, list);
        pickerDialog.setOnItemClickListener((item, position) -> {
            pickerDialog.dismiss();
            switch (position) {
                case 0: {
                    // 调起相机拍照
                    takePhoto();
                    break;
                }
                case 1: {
                    // 调起相册选择照片
                    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        PhotoUtils.INSTANCE.openAlbum(HelpFeedbackActivity.this, 2001);
                    }
                    break;
                }
            }
        });
        pickerDialog.show();
    }

    /**
     * Offline, it shows l7 and stops before any dialog. On success, the returned image URL goes to
     * updateAvatarUrl, which is a second request.
     */
    private void uploadAvatar(File file) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.l7);
            return;
        }
        // The loading dialog is shown before the login check. When not logged in, no request is
        // made and the dialog is hidden again.
        showDialogLoading(AppUtils.getString(R.string.pd));
        if (LoginManager.isLogin()) {
            // Uploads with type "1".
            userApi.uploadFile(file, "1", new LifecycleCallback<FileDataBean>(HelpFeedbackActivity.this) {
                @Override
                public void onSuccess(FileDataBean bean) {
                    if (HelpFeedbackActivity.this.isFinishing()) return;
                    // The dialog is hidden before updateAvatarUrl starts, and no dialog covers
                    // that second request.
                    hideDialogLoading();

                    updateAvatarUrl(bean.getImgUrl());
                }

                @Override
                public void onFailed(int code, String message) {
                    if (HelpFeedbackActivity.this.isFinishing()) return;
                    hideDialogLoading();
                    showToastMsgShort(message);
                }
            });
        } else {
            hideDialogLoading();
        }
    }

    // 通知其他页面头像已更新
    void notifyAvatarUpdated(String avatarUrl) {
        // Sends an UpdateUserInfo of type 4 that carries only the URL, and the bare URL on
        // KEY_UserUpdateAvatar. While this page observes, its own observer also refills the rows
        // from LoginManager.
        LiveEventBus.get("KEY_UpdateUserInfo")
                .post(new UpdateUserInfo(4, "", "", "", avatarUrl, ""));
        LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
    }

    // 更新头像
    void updateAvatarUrl(String imageUrl) {
        HashMap<String, String> params = new HashMap<>();
        // The request carries only the headImg field.
        params.put("headImg", imageUrl);
        // Bound to the process, not to this page: an avatar the server accepts after the user has
        // left still reaches the cached user and the update events.
        userApi.updateUserInfo(params, new LifecycleCallback<String>(ProcessLifecycleOwner.get()) {
            @Override
            public void onSuccess(String s) {
                // The cached user is updated before the finishing check, so LoginManager holds the
                // new image whether or not the page is still open.
                if (userInfo != null) {
                    userInfo.setImg(imageUrl);
                    LoginManager.saveUserInfo(userInfo);
                }
                // A closing page skips its own UI updates but still broadcasts the new URL.
                if (HelpFeedbackActivity.this.isFinishing()) {
                    notifyAvatarUpdated(imageUrl);
                    return;
                }
                hideDialogLoading();
                // Shows the local cropped file when it exists, which avoids a download. Otherwise
                // it loads the URL.
                if(photoFile != null && photoFile.exists()){
                    ImgLoadUtil.loadAvatarFile(mContext, photoFile, avatarView, R.drawable.x5b);
                }else{
                    ImgLoadUtil.loadAvatar(mContext, imageUrl, avatarView);
                }

                showToastMsgShort(getString(R.string.u9));
                notifyAvatarUpdated(imageUrl);
            }

            @Override
            public void onFailed(int code, String message) {
                if (HelpFeedbackActivity.this.isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(message);
            }
        });
    }

    /**
     * Expects a non-null user. It also saves the user in LoginManager, so a server-fetched user
     * becomes the cached one for the next onResume.
     */
    public void fillUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        LoginManager.saveUserInfo(userInfo);
        nicknameItem.setRightString(userInfo.getNickName());
        // The visible mobile row is masked by StringUtils.maskPhone, which is separate from
        // maskedMobile.
        mobileItem.setRightString(StringUtils.maskPhone(userInfo.getMobile()));
        nicknameItem.getRightTextView().setSingleLine(true);
        nicknameItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        if (!TextUtils.isEmpty(userInfo.getPersonalDesc())) { // 个人简介
            personalDescItem.setRightString(userInfo.getPersonalDesc());
            if (personalDescItem.getRightTextView() != null) {
                personalDescItem.getRightTextView().setSingleLine(true);
                personalDescItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            // 个人简介默认内容
            personalDescItem.setRightString(AppUtils.getString(R.string.pw));
        }
        // Must run after the field assignment above, since it reads this.userInfo. Its output goes
        // to the password screen, while the visible mobile row uses StringUtils.maskPhone.
        updateMaskedMobile();
    }

    /**
     * Loads the user's image URL into the avatar view. A null user leaves the current avatar as it
     * is.
     */
    public void showAvatar(UserInfo userInfo) {
        if (userInfo != null) {
            ImgLoadUtil.loadAvatar(mContext, userInfo.getImg(), avatarView);
        }
    }

}
