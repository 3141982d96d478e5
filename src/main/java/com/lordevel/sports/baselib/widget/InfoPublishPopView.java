/*
 * Builds a focusable PopupWindow once from common_publish_pop and wires its two entries to ARouter
 * routes. show can be called again on the same instance, and each entry tap closes the popup
 * before navigating.
 */
package com.lordevel.sports.baselib.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordevel.sports.baselib.R;

/**
 * Publish menu shown under an anchor view: a post (/INFORMATION/EMatRActivityDialog) or a moment
 * (/LIVE/MeActivity, circleId -1) for the given user.
 */
public class InfoPublishPopView {

    private final PopupWindow popupWindow;

    public InfoPublishPopView(Activity activity, String uid) {
        View content = LayoutInflater.from(activity).inflate(R.layout.common_publish_pop, null);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        content.findViewById(R.id.common_publish_post).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The uid given to the constructor is captured here and sent as the "uid" extra;
            // navigation uses the activity as its context.
            ARouter.getInstance().build("/INFORMATION/EMatRActivityDialog").withString("uid", uid).navigation(activity);
        });
        content.findViewById(R.id.common_publish_moment).setOnClickListener(v -> {
            popupWindow.dismiss();
            ARouter.getInstance().build("/LIVE/MeActivity").withLong("circleId", -1L).navigation(activity);
        });
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
