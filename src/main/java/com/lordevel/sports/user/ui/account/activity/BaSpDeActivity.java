/*
 * Lets the user pick a new avatar from a server-provided list of image URLs and save it. initData
 * shows the current avatar from LoginManager and loads the URLs, marking any item that equals the
 * current avatar. An item tap moves the mark, shows that image in the large view and enables
 * confirm. Confirm sends the shown URL through uploadAvatar. iconList, selectedIconIndex and
 * selectedAvatarUrl are shared by the loader, the item click, the preview and the confirm handler.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.common.widget.STCircleImageView;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.data.UserIconData;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.ui.account.adapter.UserIconListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置头像
 */
public class BaSpDeActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private STCircleImageView avatarImage;
    private TextView confirmButton;
    /**
     * The avatar at page open, used only to pre-mark the matching list item.
     */
    private String currentAvatarUrl;
    /**
     * Whatever showAvatar last displayed. It starts as the current avatar, so confirming without a
     * new pick resends that URL.
     */
    private String selectedAvatarUrl;
    /**
     * Used only to fetch the avatar URL list; avatarHttpApi below sends the update.
     */
    private UserHttpApi iconHttpApi = new UserHttpApi();
    private UserIconListAdapter iconAdapter = new UserIconListAdapter(new ArrayList<>());
    /**
     * Index into iconList of the marked item, or -1 when nothing is marked.
     */
    private int selectedIconIndex = -1;
    private List<UserIconData> iconList = new ArrayList<>();
    private UserHttpApi avatarHttpApi = new UserHttpApi();


    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    //显示头像并记录为当前选中
    private void showAvatar(String avatarUrl) {
        selectedAvatarUrl = avatarUrl;
        // Loaded at the dp_98 dimension for both width and height.
        ImgLoadUtil.loadImage(mContext, avatarUrl, avatarImage, (int) AppUtils.getDimension(R.dimen.dp_98), (int) AppUtils.getDimension(R.dimen.dp_98));
    }

    @Override
    public int getLayoutId() {
        return R.layout.xpz;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initImmersionBar() {
    }


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BaSpDeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindEvent() {

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview opens only when a URL is shown. It wraps that single URL in a list
                // and starts at index 0.
                if (mContext != null && !TextUtils.isEmpty(selectedAvatarUrl)) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(selectedAvatarUrl);
                    previewImages(mContext, imgList, 0);
                }
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        //图片样式点击
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Picking any item enables confirm.
                if (!confirmButton.isEnabled()) {
                    confirmButton.setEnabled(true);
                }
                // The old mark is cleared only while the old index is still inside the adapter
                // data. For example, an old index of 5 with 3 items skips the clear.
                if (selectedIconIndex != -1 && adapter.getData().size() > selectedIconIndex) {
                    iconList.get(selectedIconIndex).setClick(false);
                }
                //记录下当前选择的是哪个图片
                selectedIconIndex = position;
                iconList.get(selectedIconIndex).setClick(true);
                // The whole list is redrawn so that both the cleared and the new mark update.
                adapter.notifyDataSetChanged();
                //展示选中的头像
                showAvatar(iconList.get(selectedIconIndex).getStrImage());
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交头像
                if (!TextUtils.isEmpty(selectedAvatarUrl)) {
                    // Nothing is uploaded when no avatar URL is shown.
                    uploadAvatar(selectedAvatarUrl);
                }
            }
        });
    }

    private void previewImages(Context context, List<String> images, int currentIndex) {
        // The cast holds because the only caller passes an ArrayList. The route string and extra
        // keys must match the receiving viewer, which gets the share action hidden.
        ARouter.getInstance()
                .build("/INFORMATION/MDetActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) images)
                .withInt("IMG_INDEX", currentIndex)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);

    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Without cached user info, nothing is shown in the large image and no list item is
        // pre-marked.
        if (userInfo != null) {
            currentAvatarUrl = userInfo.getImg();
            showAvatar(currentAvatarUrl);
        }
        // This callback is tied to the page, unlike the upload, which is tied to the process.
        iconHttpApi.getStringList(new LifecycleCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> data) {
                iconList.clear();
                for (int i = 0; i < data.size(); i++) {
                    String strImage = data.get(i);
                    UserIconData iconData = new UserIconData();
                    // The match is exact string equality. For example, with the URLs [a, b, c] and
                    // current avatar b, item 1 is marked and selectedIconIndex becomes 1.
                    if (!TextUtils.isEmpty(currentAvatarUrl) && currentAvatarUrl.equals(strImage)) {
                        iconData.setClick(true);
                        selectedIconIndex = i;
                    } else {
                        iconData.setClick(false);
                    }
                    iconData.setStrImage(strImage);
                    iconList.add(iconData);
                }
                iconAdapter.setNewData(iconList);
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty message falls back to a generic string, and no toast is shown once the
                // page is finishing.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.p_);
                }
                if (!isFinishing()) {
                    showToastMsgShort(msg);
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        // Night mode swaps in a different back icon.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setLeftImageResource(getResources().getDrawable(R.drawable.lrv));
        }
        avatarImage = findViewById(R.id.deq);
        RecyclerView iconListView = findViewById(R.id.deh);
        iconListView.setAdapter(iconAdapter);
        confirmButton = findViewById(R.id.dek);
    }

    /**
     * Only "headImg" is sent. The cached user info is updated only after the server accepts it, so
     * LoginManager never holds an unsaved avatar. The request is bound to the process, not to this
     * page, so the server's answer still arrives after the user has left the page.
     */
    private void uploadAvatar(final String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headImg", avatarUrl);
        avatarHttpApi.updateUserInfo(params, new LifecycleCallback<String>(ProcessLifecycleOwner.get()) {
            @Override
            public void onFailed(int code, String msg) {
                // Same fallback as the list load. The dialog and toast are skipped once the page
                // is finishing.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.p_);
                }
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The cache update and events run even when the page is already finishing or gone;
                // only the page's own dialog, toast and finish are skipped then.
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    userInfo.setImg(avatarUrl);
                    LoginManager.saveUserInfo(userInfo);
                }
                // Two events go out: a general user-info update that carries the new URL among
                // empty fields, and an avatar-only event with the URL.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", avatarUrl, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(getString(R.string.u9));
                    finish();
                }
            }
        });
    }
}
