/*
 * Gives typed access to the ljf layout: a ConstraintLayout root with a title and two rows, each a
 * RateBarView with a label and a value TextView. inflate expands the layout without attaching it,
 * attaches it if asked, and hands it to bind. bind resolves seven children by ID and builds the
 * binding only if every one is present; otherwise it throws a NullPointerException. The private
 * constructor sets each view field once, and the fields are final.
 */
package com.lordevel.sports.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.common.widget.RateBarView;

public final class LjfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RateBarView firstRateBar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final RateBarView secondRateBar;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private LjfBinding(@NonNull ConstraintLayout root, @NonNull RateBarView firstRateBar,
      @NonNull TextView firstLabel, @NonNull TextView firstValue,
      @NonNull RateBarView secondRateBar, @NonNull TextView secondLabel,
      @NonNull TextView secondValue, @NonNull TextView titleText) {
    this.root = root;
    this.firstRateBar = firstRateBar;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.secondRateBar = secondRateBar;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LjfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps inflate from attaching the view. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ljf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LjfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out with id unchanged. If yb through ye are found and ym is missing,
    // R.id.ym is the name in the message.
    missingId: {
      id = R.id.yb;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yc;
      RateBarView firstRateBar = ViewBindings.findChildViewById(rootView, id);
      if (firstRateBar == null) {
        break missingId;
      }

      id = R.id.yd;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.ye;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.ym;
      RateBarView secondRateBar = ViewBindings.findChildViewById(rootView, id);
      if (secondRateBar == null) {
        break missingId;
      }

      id = R.id.yt;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.yw;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The arguments are reordered from lookup order to constructor order; the cast needs the
      // root to be a ConstraintLayout.
      return new LjfBinding((ConstraintLayout) rootView, firstRateBar, firstLabel, firstValue,
          secondRateBar, secondLabel, secondValue, titleText);
    }
    // getResourceName gives the package-qualified name of id, which is joined onto the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
