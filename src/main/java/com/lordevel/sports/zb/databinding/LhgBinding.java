/*
 * Holds a PenetrateFrameLayout from the match score widget package as the root view and returns it
 * through getRoot.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordevel.sports.zb.ui.match.score.widget.PenetrateFrameLayout;

public final class LhgBinding implements ViewBinding {
  @NonNull
  private PenetrateFrameLayout root;

  @Override
  @NonNull
  public PenetrateFrameLayout getRoot() {
    return root;
  }

}
