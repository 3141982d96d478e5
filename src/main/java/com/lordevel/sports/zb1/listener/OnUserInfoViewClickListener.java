/*
 * Callback interface that receives the clicked view from a user info area.
 */
package com.lordevel.sports.zb1.listener;

import android.view.View;

public interface OnUserInfoViewClickListener {
    void onClick(View v);
}
