/*
 * Holds a ConstraintLayout as the root view and returns it unchanged from getRoot, as the
 * ViewBinding interface requires.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LgjBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
