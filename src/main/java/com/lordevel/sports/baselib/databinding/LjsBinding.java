/*
 * Binding that exposes only its LinearLayout root, which getRoot returns with its LinearLayout
 * type.
 */
package com.lordevel.sports.baselib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LjsBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
