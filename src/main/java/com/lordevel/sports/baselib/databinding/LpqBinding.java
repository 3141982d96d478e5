/*
 * ViewBinding whose root is a RelativeLayout; getRoot returns that field typed as RelativeLayout
 * rather than View.
 */
package com.lordevel.sports.baselib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LpqBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
