/*
 * Gives typed access to the lj9 layout: a LinearLayout root with a title TextView and an arrow
 * ImageView. inflate expands the layout without attaching it, adds it to parent if asked, then
 * calls bind. bind finds both children by ID or throws a NullPointerException that names the first
 * ID not found.
 */
package com.lordevel.sports.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevel.sports.baselib.R;

public final class Lj9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  private Lj9Binding(@NonNull LinearLayout root, @NonNull ImageView arrowImage,
      @NonNull TextView titleText) {
    this.root = root;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static Lj9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the view gets parent's layout parameters but is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lj9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lj9Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order is ya then yq; if ya is found but yq is not, id still holds R.id.yq when the
    // block exits, and that name is reported.
    missingId: {
      id = R.id.ya;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yq;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new Lj9Binding((LinearLayout) rootView, arrowImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
