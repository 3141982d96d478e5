/*
 * Gives every room part the same three tools: its arguments, one wired RecyclerView, and a
 * callback that writes results into a BaseQuickAdapter. BaseFragment supplies the layout, findView
 * and the toast used here.
 */
package com.lordevel.sports.main.liveroom.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.launcher.entity.LiveRoomParams;

import java.util.List;

/**
 * A part of the live room: newInstance hands it the room's LiveRoomParams under "params" (withParams); a list it
 * loads shows what the backend returns, or toasts the failure (fill). bindEvent and initData do nothing unless
 * overridden.
 */
public abstract class LiveRoomFragment extends BaseFragment {

    protected static <T extends LiveRoomFragment> T withParams(T fragment, LiveRoomParams params) {
        Bundle args = new Bundle();
        // getRoomParams reads this same key, so the two must stay in step.
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    protected LiveRoomParams getRoomParams() {
        // requireArguments throws when the fragment was created without withParams, for example by
        // its bare constructor.
        return (LiveRoomParams) requireArguments().getSerializable("params");
    }

    protected void setList(int id, RecyclerView.LayoutManager layout, RecyclerView.Adapter<?> adapter) {
        // The id must name a RecyclerView in the subclass's layout, or the assignment from
        // findView fails.
        RecyclerView list = findView(id);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
    }

    protected <T> LifecycleCallback<List<T>> fill(BaseQuickAdapter<T, ?> adapter) {
        return new LifecycleCallback<List<T>>(this) {
            @Override
            public void onSuccess(List<T> data) {
                // setNewData replaces the list; in BaseQuickAdapter a null result leaves it empty.
                adapter.setNewData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        };
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
