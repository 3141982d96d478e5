/*
 * ViewBinding whose root is an MZBannerView; getRoot returns the field typed as MZBannerView, so
 * no cast is needed.
 */
package com.lordevel.sports.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordevel.sports.common.widget.banner.MZBannerView;

public final class Lp8Binding implements ViewBinding {
  @NonNull
  private MZBannerView root;

  @Override
  @NonNull
  public MZBannerView getRoot() {
    return root;
  }
}
