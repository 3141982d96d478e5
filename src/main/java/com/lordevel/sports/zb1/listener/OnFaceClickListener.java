/*
 * Callback interface that receives the position of a tapped face item.
 */
package com.lordevel.sports.zb1.listener;

/**
 * 点击表情监听
 *
 */
public interface OnFaceClickListener {
    void onFaceClick(int position);
}
