/*
 * Exposes a FrameLayout root through getRoot, returning the private root field under that concrete
 * type.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LqrBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
