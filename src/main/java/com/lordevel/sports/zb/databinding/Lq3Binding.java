/*
 * Binds the lq3 layout to typed view references. inflate expands R.layout.lq3, optionally adds it
 * to a parent, and passes the result to bind. bind looks up each child view by ID under the root
 * in a fixed sequence. Only when every lookup succeeds does bind call the private constructor,
 * which stores the views in final fields for callers to use directly. The first ID that cannot be
 * found ends the sequence, and bind throws a NullPointerException carrying that ID's resource name
 * instead of returning a partly filled binding.
 */
package com.lordevel.sports.zb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordevel.sports.common.widget.PointsView;
import com.lordevel.sports.common.widget.RecordDetails;
import com.lordevel.sports.common.widget.Selector;
import com.lordevel.sports.common.widget.SelectorView;
import com.lordevel.sports.widget.PeriodResultView;
import com.lordevel.sports.widget.PowerTextView;
import com.lordevel.sports.widget.RangeSeekBar;
import com.lordevel.sports.widget.TextArrayLineView;
import com.lordevel.sports.zb.R;

/**
 * Instances come only from bind, since the constructor is private. Every reference is fixed once
 * built, so a binding stays tied to the one view tree it was created from.
 */
public final class Lq3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout. bind casts the passed root to
   * that class, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.na. It is typed as a plain View, so any view class with that ID satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Bound from R.id.nc.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * Bound from R.id.xl0.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bound from R.id.xl1.
   */
  @NonNull
  public final PowerTextView firstValueText;

  /**
   * Bound from R.id.xl2.
   */
  @NonNull
  public final PointsView firstPoints;

  /**
   * Bound from R.id.xl3.
   */
  @NonNull
  public final PointsView secondPoints;

  /**
   * Bound from R.id.xl4.
   */
  @NonNull
  public final PowerTextView secondValueText;

  /**
   * Bound from R.id.xl5.
   */
  @NonNull
  public final PeriodResultView periodResult;

  /**
   * Bound from R.id.xl6.
   */
  @NonNull
  public final PointsView thirdPoints;

  /**
   * Bound from R.id.xl7.
   */
  @NonNull
  public final PointsView fourthPoints;

  /**
   * Bound from R.id.xl8.
   */
  @NonNull
  public final RecordDetails firstRecordDetails;

  /**
   * Bound from R.id.xl9.
   */
  @NonNull
  public final PowerTextView thirdValueText;

  /**
   * Bound from R.id.xla.
   */
  @NonNull
  public final PointsView fifthPoints;

  /**
   * Bound from R.id.xlb.
   */
  @NonNull
  public final PowerTextView fourthValueText;

  /**
   * Bound from R.id.xlc.
   */
  @NonNull
  public final PowerTextView fifthValueText;

  /**
   * Bound from R.id.xld.
   */
  @NonNull
  public final Selector firstSelector;

  /**
   * Bound from R.id.xle.
   */
  @NonNull
  public final PointsView sixthPoints;

  /**
   * Bound from R.id.xlf.
   */
  @NonNull
  public final PowerTextView sixthValueText;

  /**
   * Bound from R.id.xlh.
   */
  @NonNull
  public final PointsView seventhPoints;

  /**
   * Bound from R.id.xli.
   */
  @NonNull
  public final PointsView eighthPoints;

  /**
   * Bound from R.id.xlj as a plain View.
   */
  @NonNull
  public final View firstSpacer;

  /**
   * Bound from R.id.xlk.
   */
  @NonNull
  public final PointsView ninthPoints;

  /**
   * Bound from R.id.xll.
   */
  @NonNull
  public final RecordDetails secondRecordDetails;

  /**
   * Bound from R.id.xlm.
   */
  @NonNull
  public final SelectorView firstSelectorView;

  /**
   * Bound from R.id.xln.
   */
  @NonNull
  public final PointsView tenthPoints;

  /**
   * Bound from R.id.xlp.
   */
  @NonNull
  public final PowerTextView seventhValueText;

  /**
   * Bound from R.id.xlq.
   */
  @NonNull
  public final PointsView eleventhPoints;

  /**
   * Bound from R.id.xls.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Bound from R.id.xlt as a plain View.
   */
  @NonNull
  public final View secondSpacer;

  /**
   * Bound from R.id.xlu.
   */
  @NonNull
  public final PointsView twelfthPoints;

  /**
   * Bound from R.id.xlv.
   */
  @NonNull
  public final PowerTextView eighthValueText;

  /**
   * Bound from R.id.xlw.
   */
  @NonNull
  public final SelectorView secondSelectorView;

  /**
   * Bound from R.id.xlx.
   */
  @NonNull
  public final RecordDetails thirdRecordDetails;

  /**
   * Bound from R.id.xly.
   */
  @NonNull
  public final PeriodResultView secondPeriodResult;

  /**
   * Bound from R.id.xlz as a plain View.
   */
  @NonNull
  public final View thirdSpacer;

  /**
   * Bound from R.id.xq8.
   */
  @NonNull
  public final SelectorView thirdSelectorView;

  /**
   * Bound from R.id.xqg.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  /**
   * Bound from R.id.xqh.
   */
  @NonNull
  public final PowerTextView ninthValueText;

  /**
   * Bound from R.id.xqo.
   */
  @NonNull
  public final TextArrayLineView textArrayLine;

  /**
   * Bound from R.id.xqr.
   */
  @NonNull
  public final TextView footerText;

  private Lq3Binding(@NonNull ConstraintLayout rootView, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull TextView titleText,
      @NonNull PowerTextView firstValueText, @NonNull PointsView firstPoints,
      @NonNull PointsView secondPoints, @NonNull PowerTextView secondValueText,
      @NonNull PeriodResultView periodResult, @NonNull PointsView thirdPoints,
      @NonNull PointsView fourthPoints, @NonNull RecordDetails firstRecordDetails,
      @NonNull PowerTextView thirdValueText, @NonNull PointsView fifthPoints,
      @NonNull PowerTextView fourthValueText, @NonNull PowerTextView fifthValueText,
      @NonNull Selector firstSelector, @NonNull PointsView sixthPoints,
      @NonNull PowerTextView sixthValueText, @NonNull PointsView seventhPoints,
      @NonNull PointsView eighthPoints, @NonNull View firstSpacer, @NonNull PointsView ninthPoints,
      @NonNull RecordDetails secondRecordDetails, @NonNull SelectorView firstSelectorView,
      @NonNull PointsView tenthPoints, @NonNull PowerTextView seventhValueText,
      @NonNull PointsView eleventhPoints, @NonNull TextView labelText, @NonNull View secondSpacer,
      @NonNull PointsView twelfthPoints, @NonNull PowerTextView eighthValueText,
      @NonNull SelectorView secondSelectorView, @NonNull RecordDetails thirdRecordDetails,
      @NonNull PeriodResultView secondPeriodResult, @NonNull View thirdSpacer,
      @NonNull SelectorView thirdSelectorView, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull PowerTextView ninthValueText, @NonNull TextArrayLineView textArrayLine,
      @NonNull TextView footerText) {
    this.rootLayout = rootView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
    this.firstValueText = firstValueText;
    this.firstPoints = firstPoints;
    this.secondPoints = secondPoints;
    this.secondValueText = secondValueText;
    this.periodResult = periodResult;
    this.thirdPoints = thirdPoints;
    this.fourthPoints = fourthPoints;
    this.firstRecordDetails = firstRecordDetails;
    this.thirdValueText = thirdValueText;
    this.fifthPoints = fifthPoints;
    this.fourthValueText = fourthValueText;
    this.fifthValueText = fifthValueText;
    this.firstSelector = firstSelector;
    this.sixthPoints = sixthPoints;
    this.sixthValueText = sixthValueText;
    this.seventhPoints = seventhPoints;
    this.eighthPoints = eighthPoints;
    this.firstSpacer = firstSpacer;
    this.ninthPoints = ninthPoints;
    this.secondRecordDetails = secondRecordDetails;
    this.firstSelectorView = firstSelectorView;
    this.tenthPoints = tenthPoints;
    this.seventhValueText = seventhValueText;
    this.eleventhPoints = eleventhPoints;
    this.labelText = labelText;
    this.secondSpacer = secondSpacer;
    this.twelfthPoints = twelfthPoints;
    this.eighthValueText = eighthValueText;
    this.secondSelectorView = secondSelectorView;
    this.thirdRecordDetails = thirdRecordDetails;
    this.secondPeriodResult = secondPeriodResult;
    this.thirdSpacer = thirdSpacer;
    this.thirdSelectorView = thirdSelectorView;
    this.rangeSeekBar = rangeSeekBar;
    this.ninthValueText = ninthValueText;
    this.textArrayLine = textArrayLine;
    this.footerText = footerText;
  }

  /**
   * Returns the root captured by bind, typed as ConstraintLayout rather than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When it is false, parent may be null and only shapes inflation.
   */
  @NonNull
  public static Lq3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // parent, which is what bind needs. Passing parent still lets LayoutInflater build layout
    // params suited to it.
    View root = inflater.inflate(R.layout.lq3, parent, false);
    // Adding the view by hand after inflation attaches it the same way as attaching during
    // inflation, while the reference stays on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the view was attached. If a child is missing, the throw comes
    // after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. The root must be a ConstraintLayout and hold
   * every required ID beneath it.
   */
  @NonNull
  public static Lq3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call at its end.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.na;
      // Lookups run in this fixed order and stop at the first null. When several IDs are missing,
      // only the earliest in the sequence is reported; for example, with both R.id.nc and R.id.xl5
      // absent, the message names nc.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.nc;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.xl0;
      // Each typed lookup is cast to its declared class at the assignment. A view with the right
      // ID but an incompatible class therefore throws ClassCastException here, not the
      // missing-view error.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.xl1;
      PowerTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.xl2;
      PointsView firstPoints = ViewBindings.findChildViewById(rootView, id);
      if (firstPoints == null) {
        break missingId;
      }

      id = R.id.xl3;
      PointsView secondPoints = ViewBindings.findChildViewById(rootView, id);
      if (secondPoints == null) {
        break missingId;
      }

      id = R.id.xl4;
      PowerTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.xl5;
      PeriodResultView periodResult = ViewBindings.findChildViewById(rootView, id);
      if (periodResult == null) {
        break missingId;
      }

      id = R.id.xl6;
      PointsView thirdPoints = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoints == null) {
        break missingId;
      }

      id = R.id.xl7;
      PointsView fourthPoints = ViewBindings.findChildViewById(rootView, id);
      if (fourthPoints == null) {
        break missingId;
      }

      id = R.id.xl8;
      RecordDetails firstRecordDetails = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordDetails == null) {
        break missingId;
      }

      id = R.id.xl9;
      PowerTextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.xla;
      PointsView fifthPoints = ViewBindings.findChildViewById(rootView, id);
      if (fifthPoints == null) {
        break missingId;
      }

      id = R.id.xlb;
      PowerTextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueText == null) {
        break missingId;
      }

      id = R.id.xlc;
      PowerTextView fifthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fifthValueText == null) {
        break missingId;
      }

      id = R.id.xld;
      Selector firstSelector = ViewBindings.findChildViewById(rootView, id);
      if (firstSelector == null) {
        break missingId;
      }

      id = R.id.xle;
      PointsView sixthPoints = ViewBindings.findChildViewById(rootView, id);
      if (sixthPoints == null) {
        break missingId;
      }

      id = R.id.xlf;
      PowerTextView sixthValueText = ViewBindings.findChildViewById(rootView, id);
      if (sixthValueText == null) {
        break missingId;
      }

      id = R.id.xlh;
      PointsView seventhPoints = ViewBindings.findChildViewById(rootView, id);
      if (seventhPoints == null) {
        break missingId;
      }

      id = R.id.xli;
      PointsView eighthPoints = ViewBindings.findChildViewById(rootView, id);
      if (eighthPoints == null) {
        break missingId;
      }

      id = R.id.xlj;
      View firstSpacer = ViewBindings.findChildViewById(rootView, id);
      if (firstSpacer == null) {
        break missingId;
      }

      id = R.id.xlk;
      PointsView ninthPoints = ViewBindings.findChildViewById(rootView, id);
      if (ninthPoints == null) {
        break missingId;
      }

      id = R.id.xll;
      RecordDetails secondRecordDetails = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordDetails == null) {
        break missingId;
      }

      id = R.id.xlm;
      SelectorView firstSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (firstSelectorView == null) {
        break missingId;
      }

      id = R.id.xln;
      PointsView tenthPoints = ViewBindings.findChildViewById(rootView, id);
      if (tenthPoints == null) {
        break missingId;
      }

      id = R.id.xlp;
      PowerTextView seventhValueText = ViewBindings.findChildViewById(rootView, id);
      if (seventhValueText == null) {
        break missingId;
      }

      id = R.id.xlq;
      PointsView eleventhPoints = ViewBindings.findChildViewById(rootView, id);
      if (eleventhPoints == null) {
        break missingId;
      }

      id = R.id.xls;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.xlt;
      View secondSpacer = ViewBindings.findChildViewById(rootView, id);
      if (secondSpacer == null) {
        break missingId;
      }

      id = R.id.xlu;
      PointsView twelfthPoints = ViewBindings.findChildViewById(rootView, id);
      if (twelfthPoints == null) {
        break missingId;
      }

      id = R.id.xlv;
      PowerTextView eighthValueText = ViewBindings.findChildViewById(rootView, id);
      if (eighthValueText == null) {
        break missingId;
      }

      id = R.id.xlw;
      SelectorView secondSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (secondSelectorView == null) {
        break missingId;
      }

      id = R.id.xlx;
      RecordDetails thirdRecordDetails = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecordDetails == null) {
        break missingId;
      }

      id = R.id.xly;
      PeriodResultView secondPeriodResult = ViewBindings.findChildViewById(rootView, id);
      if (secondPeriodResult == null) {
        break missingId;
      }

      id = R.id.xlz;
      View thirdSpacer = ViewBindings.findChildViewById(rootView, id);
      if (thirdSpacer == null) {
        break missingId;
      }

      id = R.id.xq8;
      SelectorView thirdSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (thirdSelectorView == null) {
        break missingId;
      }

      id = R.id.xqg;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.xqh;
      PowerTextView ninthValueText = ViewBindings.findChildViewById(rootView, id);
      if (ninthValueText == null) {
        break missingId;
      }

      id = R.id.xqo;
      TextArrayLineView textArrayLine = ViewBindings.findChildViewById(rootView, id);
      if (textArrayLine == null) {
        break missingId;
      }

      id = R.id.xqr;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView to ConstraintLayout happens
      // here, so a wrong root type fails only after every child was found.
      return new Lq3Binding((ConstraintLayout) rootView, dividerTop, dividerBottom, titleText,
          firstValueText, firstPoints, secondPoints, secondValueText, periodResult, thirdPoints,
          fourthPoints, firstRecordDetails, thirdValueText, fifthPoints, fourthValueText,
          fifthValueText, firstSelector, sixthPoints, sixthValueText, seventhPoints, eighthPoints,
          firstSpacer, ninthPoints, secondRecordDetails, firstSelectorView, tenthPoints,
          seventhValueText, eleventhPoints, labelText, secondSpacer, twelfthPoints,
          eighthValueText, secondSelectorView, thirdRecordDetails, secondPeriodResult, thirdSpacer,
          thirdSelectorView, rangeSeekBar, ninthValueText, textArrayLine, footerText);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into the
    // package:type/entry form. For example, a missing R.id.xl5 gives a name ending in id/xl5.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception before any binding object exists, so no half-built binding can
    // escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
