/*
 * Loads the first page of short videos into a two-column grid of covers, showing loading, empty
 * and error pages through a PlaceholderView. A tap copies the loaded list into MicroVideoParams
 * and starts LiveSummaryActivity with the same paging values plus the tapped position. The pending
 * list request is disposed when the view goes away.
 */
package com.lordevel.sports.micro_video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.data.bean.MicroVideo;
import com.lordevel.sports.common.data.bean.MicroVideoResponse;
import com.lordevel.sports.common.utils.ImgLoadUtil;
import com.lordevel.sports.micro_video.activity.LiveSummaryActivity;
import com.lordevel.sports.micro_video.presenter.MicroVideoHttpApi;
import com.lordevel.sports.micro_video.util.MicroVideoParams;
import com.lordevel.sports.zb1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The short-video page of the news tab: the backend's short videos as a grid of covers; a tap
 * opens the vertical player on that video, with the list handed over.
 */
public class MicroVideoHomeFragment extends Fragment {
    /**
     * Request code passed with the player's start.
     */
    private static final int REQUEST_VIDEO = 1001;
    /**
     * Kept as a string since all request params are string maps; the list load and the player's
     * paging use the same value.
     */
    private static final String PAGE_SIZE = "15";

    /**
     * Created with the fragment, so it survives view recreation.
     */
    private final MicroVideoHttpApi httpApi = new MicroVideoHttpApi();
    private PlaceholderView placeholderView;
    private BaseQuickAdapter<MicroVideo, BaseViewHolder> adapter;
    private Disposable request;

    public static MicroVideoHomeFragment newInstance() {
        return new MicroVideoHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v1_micro_video_home, container, false);
        placeholderView = view.findViewById(R.id.xe);
        // Retry just repeats the first-page load.
        placeholderView.setPageErrorRetryListener(v -> load());
        RecyclerView list = view.findViewById(R.id.v1_micro_videos);
        // Two covers per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new BaseQuickAdapter<MicroVideo, BaseViewHolder>(R.layout.v1_micro_video_cover, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MicroVideo item) {
                helper.setText(R.id.v1_cover_title, item.getTitle());
                ImgLoadUtil.loadImage(mContext, item.getCoverPicture(), helper.getView(R.id.v1_cover));
            }
        };
        adapter.setOnItemClickListener((adapter, v, position) -> openVideos(position));
        list.setAdapter(adapter);
        // Runs on every view creation, so returning to this fragment reloads page 1.
        load();
        return view;
    }

    private void load() {
        placeholderView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", PAGE_SIZE);
        // Kept so onDestroyView can stop a reply from reaching views that no longer exist.
        request = httpApi.getVideoList(params, new ApiCallback<MicroVideoResponse>() {
            @Override
            public void onSuccess(MicroVideoResponse data) {
                // A null response counts the same as an empty list.
                List<MicroVideo> videos = data == null ? null : data.getList();
                if (videos == null || videos.isEmpty()) {
                    placeholderView.showEmpty(getString(R.string.a1));
                    return;
                }
                placeholderView.showContent();
                // Replaces the whole list rather than appending, matching a page-1 load.
                adapter.setNewData(videos);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Shows the server's message as given; the code is not used.
                placeholderView.showError(msg);
            }
        });
    }

    /** Opens the player on the video at position; the next pages follow this page's. */
    private void openVideos(int position) {
        // Tells the player to start at page 1 with this page size and load more after it. With
        // position 3, for example, it opens on the fourth cover.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", PAGE_SIZE);
        params.put("isEnableLoadMore", "true");
        params.put("position", String.valueOf(position));
        // Copies the current data, so later changes in this adapter do not reach the player's
        // list.
        MicroVideoParams.setVideoList(new ArrayList<>(adapter.getData()));
        LiveSummaryActivity.start(this, params, REQUEST_VIDEO);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first load; disposing also stops a pending load.
        if (request != null) {
            request.dispose();
        }
    }
}
