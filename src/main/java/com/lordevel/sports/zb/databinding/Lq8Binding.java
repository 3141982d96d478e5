/*
 * Exposes a SmartRefreshLayout root through getRoot, returning the private root field typed as
 * that refresh layout class.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Lq8Binding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout root;

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return root;
  }
}
