/*
 * Exposes an AndroidX NestedScrollView root through getRoot, returning the private root field
 * under that concrete type.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class LqjBinding implements ViewBinding {
  @NonNull
  private NestedScrollView root;

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
