/*
 * Exposes a ScrollView root through getRoot, returning the private root field under that concrete
 * type.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Lq7Binding implements ViewBinding {
  @NonNull
  private ScrollView root;

  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }
}
