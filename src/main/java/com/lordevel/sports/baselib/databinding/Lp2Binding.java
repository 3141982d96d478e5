/*
 * ViewBinding whose root is a SmartDragLayout; getRoot returns that field typed as
 * SmartDragLayout, so callers need no cast.
 */
package com.lordevel.sports.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordevel.sports.common.widget.xpopup.SmartDragLayout;

public final class Lp2Binding implements ViewBinding {
  @NonNull
  private SmartDragLayout root;

  @Override
  @NonNull
  public SmartDragLayout getRoot() {
    return root;
  }
}
