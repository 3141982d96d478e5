/*
 * Exposes an AndroidX ConstraintLayout root through getRoot, returning the private root field
 * under that concrete type.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LqqBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
