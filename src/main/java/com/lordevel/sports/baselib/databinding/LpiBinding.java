/*
 * ViewBinding whose root is a PopupDrawerLayout; getRoot returns the field with that type, so
 * callers need no cast.
 */
package com.lordevel.sports.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordevel.sports.common.widget.xpopup.PopupDrawerLayout;

public final class LpiBinding implements ViewBinding {
  @NonNull
  private PopupDrawerLayout root;

  @Override
  @NonNull
  public PopupDrawerLayout getRoot() {
    return root;
  }
}
