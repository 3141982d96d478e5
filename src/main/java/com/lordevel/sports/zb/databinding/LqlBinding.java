/*
 * Exposes a LinearLayout root through getRoot, returning the private root field under that
 * concrete type.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LqlBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
