/*
 * Holds a RelativeLayout as the root view and returns it through the ViewBinding getRoot contract.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Lh4Binding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

}
