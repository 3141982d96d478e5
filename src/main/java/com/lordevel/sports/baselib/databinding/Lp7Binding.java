/*
 * ViewBinding whose root is a PartShadowContainer; getRoot returns that field with its own type,
 * so callers can use it without casting.
 */
package com.lordevel.sports.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordevel.sports.common.widget.xpopup.PartShadowContainer;

public final class Lp7Binding implements ViewBinding {
  @NonNull
  private PartShadowContainer root;

  @Override
  @NonNull
  public PartShadowContainer getRoot() {
    return root;
  }
}
