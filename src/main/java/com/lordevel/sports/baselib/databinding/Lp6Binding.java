/*
 * Binding whose root is a plain View, so getRoot gives callers no layout-specific type.
 */
package com.lordevel.sports.baselib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Lp6Binding implements ViewBinding {
  @NonNull
  private View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
