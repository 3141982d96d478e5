/*
 * Holds a CardView as the root view and returns it through the ViewBinding getRoot contract.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LhhBinding implements ViewBinding {
  @NonNull
  private CardView root;

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

}
