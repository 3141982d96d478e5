/*
 * Binding over a ConstraintLayout root; getRoot returns the root field typed as ConstraintLayout
 * rather than View.
 */
package com.lordevel.sports.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LpaBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
