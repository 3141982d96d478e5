/*
 * Callback interface that receives the view of a clicked function button.
 */
package com.lordevel.sports.zb1.listener;

import android.view.View;

/**
 * 功能按钮相关事件点击监听器
 *
 */
public interface OnFunctionClickListener {
    void onClick(View v);
}
