/*
 * Supplies the anchor list for a load-more screen, fetching a shared banner list first on the
 * initial load. load() either starts the banner request, whose success and failure callbacks both
 * go on to loadAnchors, or goes straight to the anchors. Anchors come from a general list request
 * when the category is "0", or from a per-category request whose results are posted to refreshData
 * with this VM's tag. The banner list and its in-flight flag are static, so every instance shares
 * them. setCategoryId must be called before a load, because loadAnchors calls equals on
 * categoryId.
 */
package com.lordevel.sports.zb1.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lordevel.sports.anchor.AnchorInfo;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.presenter.LoadMoreVM;
import com.lordevel.sports.config.api.CommonApi;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorRecommendVM extends LoadMoreVM<AnchorInfo> {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    private String categoryId;
    private CommonApi commonApi = new CommonApi();
    /**
     * Static, so banners fetched by one instance are reused by the others. It stays null until a
     * banner request succeeds.
     */
    public static List<CommonBannerInfo> bannerList;

    /**
     * Marks a banner request in flight, so loads made during it skip a second banner request and
     * go straight to the anchors.
     */
    public static volatile boolean bannerLoading;

    public AnchorRecommendVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the banners once before the anchors; afterwards loads the anchors directly.
     */
    @Override
    protected void load() {
        // Example: the first load, with bannerList null and no request pending, fetches banners. A
        // second load during that request sees bannerLoading true and loads the anchors at once.
        if (bannerList == null && !bannerLoading) {
            loadBanners();
            bannerLoading = true;
        } else {
            loadAnchors();
        }
    }

    private void loadAnchors() {
        // Category "0" uses the general list endpoint with the shared paging callback. Any other
        // id uses the per-category endpoint.
        if (categoryId.equals("0")) {
            Map<String, String> param = new HashMap<>();
            // 默认显示前1000个主播
            param.put("pageNum", "1");
            param.put("pageSize", "1000");
            liveHttpApi.getAnchorList(param, getScopeCallback());
        } else {
            loadAnchorsByCategory();
        }
    }

    private void loadAnchorsByCategory() {
        // No paging parameters are sent here. Success and failure each build their own result, tag
        // it with getTag() and post it to refreshData instead of using the shared paging callback.
        liveHttpApi.getAnchorListByCategory(categoryId, new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setTag(getTag());
                // A null or empty message falls back to the shared network-error text.
                result.setError(code, TextUtils.isEmpty(msg) ? BaseCommonConstant.NETWORK_ERROR : msg);
                refreshData.postValue(result);
            }

            @Override
            public void onSuccess(List<AnchorInfo> data) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(getTag());
                refreshData.postValue(result);
            }
        });
    }

    /**
     * Copies liveImage, liveHeadImage, liveTitle and nickname onto the room image, head image,
     * title and nick name, in place. Each target is overwritten only when its source is non-empty,
     * so existing values survive blank sources. A null or empty list and null entries are skipped.
     */
    public void fixData(List<AnchorInfo> data) {
        if (data != null && !data.isEmpty()) {
            for (AnchorInfo anchorInfo : data) {
                if (anchorInfo == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(anchorInfo.liveImage)) {
                    anchorInfo.setRoomImg(anchorInfo.liveImage);
                }
                if (!TextUtils.isEmpty(anchorInfo.liveHeadImage)) {
                    anchorInfo.setHeadImageUrl(anchorInfo.liveHeadImage);
                }
                if (!TextUtils.isEmpty(anchorInfo.liveTitle)) {
                    anchorInfo.setTitle(anchorInfo.liveTitle);
                }
                if (!TextUtils.isEmpty(anchorInfo.nickname)) {
                    anchorInfo.setNickName(anchorInfo.nickname);
                }
            }
        }
    }

    protected void loadBanners() {
        // Either outcome goes on to the anchors, so a banner error never blocks the list.
        commonApi.getBannerList(1, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // The anchors are loaded without banners. Clearing the flag makes the next load
                // try the banners again.
                bannerLoading = false;
                loadAnchors();
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // A non-null list here makes later loads of any instance skip the banner request.
                bannerList = data;
                loadAnchors();
            }
        });
    }

    /**
     * Must be set before load(), since the anchor request compares it against "0".
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


}
