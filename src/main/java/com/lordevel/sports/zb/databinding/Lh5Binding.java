/*
 * Holds a SelectorTextView from the common widget package as the whole root view and returns it
 * through getRoot.
 */
package com.lordevel.sports.zb.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordevel.sports.common.widget.SelectorTextView;

public final class Lh5Binding implements ViewBinding {
  @NonNull
  private SelectorTextView root;

  @Override
  @NonNull
  public SelectorTextView getRoot() {
    return root;
  }

}
