/*
 * Holds a LinearLayout as the root view and returns it through the ViewBinding getRoot contract.
 */
package com.lordevel.sports.zb.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Lg8Binding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
