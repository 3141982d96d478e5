/*
 * Binds the views of the lhb layout: a LinearLayout root holding a title text, left and right
 * icons, a SlidingTabLayout, a ViewPager and a PlaceholderView. Callers either go through an
 * inflate overload, which ends in bind, or call bind on an already inflated view. bind looks up
 * each required child by id and returns a binding whose public final fields point at those views;
 * if any is absent it throws rather than returning a partial binding.
 */
package com.lordevel.sports.zb.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.zb.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class LhbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so instances come only from bind, which has already checked that every view exists.
   */
  private LhbBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull ImageView leftIcon, @NonNull PlaceholderView placeholder,
      @NonNull ImageView rightIcon, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.placeholder = placeholder;
    this.rightIcon = rightIcon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LhbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LhbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params while
    // attachment is decided below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lhb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LhbBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in this order, so when several views are absent the message names the earliest
    // in this sequence, e.g. a layout lacking both df8 and uu reports df8.
    missingId: {
      id = R.id.df8;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dfh;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.dfr;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The content layout is the root view itself, not a child; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.llf;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.uu;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wi;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // root and contentLayout end up referring to the same view object.
      return new LhbBinding((LinearLayout) rootView, contentLayout, leftIcon, placeholder,
          rightIcon, tabLayout, titleText, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
