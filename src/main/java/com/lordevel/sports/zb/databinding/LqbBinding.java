/*
 * Exposes a RelativeLayout root through getRoot, returning the private root field under that
 * concrete type.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LqbBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
