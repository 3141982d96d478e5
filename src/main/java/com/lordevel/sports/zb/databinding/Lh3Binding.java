/*
 * Holds a single TextView as the whole root view and returns it through getRoot.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Lh3Binding implements ViewBinding {
  @NonNull
  private TextView root;

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

}
