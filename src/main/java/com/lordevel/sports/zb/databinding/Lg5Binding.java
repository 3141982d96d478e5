/*
 * Holds a FrameLayout as the root view and returns it through the ViewBinding getRoot contract.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Lg5Binding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

}
