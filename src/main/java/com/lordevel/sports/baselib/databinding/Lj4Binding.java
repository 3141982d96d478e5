/*
 * Gives typed access to the views of the lj4 layout, whose root is a FrameLayout that holds
 * images, labels and two MatchOutcomeChart views. inflate expands the layout without attaching it,
 * adds it to the parent if asked, and passes it to bind. bind looks up eight children by ID and
 * builds the binding only when every one exists; otherwise it throws a NullPointerException
 * carrying that child's resource name. The private constructor stores each view in a final field,
 * so an instance never changes after bind returns.
 */
package com.lordevel.sports.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.widget.MatchOutcomeChart;

public final class Lj4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final MatchOutcomeChart firstChart;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final MatchOutcomeChart secondChart;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has checked
   * are non-null.
   */
  private Lj4Binding(@NonNull FrameLayout root, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView firstImage, @NonNull TextView firstLabel,
      @NonNull MatchOutcomeChart firstChart, @NonNull ImageView secondImage,
      @NonNull TextView secondLabel, @NonNull MatchOutcomeChart secondChart,
      @NonNull TextView thirdLabel) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.firstLabel = firstLabel;
    this.firstChart = firstChart;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
    this.secondChart = secondChart;
    this.thirdLabel = thirdLabel;
  }

  /**
   * Returns the view bind received, already cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static Lj4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, so this method alone decides on attachment.
    View root = inflater.inflate(R.layout.lj4, parent, false);
    // If attachToParent is true, parent must be non-null despite its Nullable mark, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lj4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id still set to the ID that failed. The success path
    // returns inside the block, so the throw below runs only on a miss. Lookups follow ID order,
    // not constructor order.
    missingId: {
      id = R.id.y8;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.yg;
      MatchOutcomeChart firstChart = ViewBindings.findChildViewById(rootView, id);
      if (firstChart == null) {
        break missingId;
      }

      id = R.id.yh;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.yk;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.yl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.yo;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.yr;
      MatchOutcomeChart secondChart = ViewBindings.findChildViewById(rootView, id);
      if (secondChart == null) {
        break missingId;
      }

      id = R.id.yx;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new Lj4Binding((FrameLayout) rootView, contentLayout, firstImage, firstLabel,
          firstChart, secondImage, secondLabel, secondChart, thirdLabel);
    }
    // If y8, yg and yh are found but yk is not, id holds R.id.yk, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
