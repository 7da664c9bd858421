/*
 * Wraps the view tree of the popup plan layout so callers reach its parts through fields instead
 * of id lookups. inflate builds the tree from layout_pre_sale_5_3_popup_plan, optionally adds it
 * to a parent, and hands the root to bind. bind tests the plan texts, subscribe buttons, trial
 * images and other children one id at a time in a fixed order. It throws on the first absent one
 * and names it in the message. Only the root, held twice, and scannerBenefitsView are kept; the
 * other lookups act as presence checks.
 */
package com.brivirel.scanner.databinding;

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

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPreSale53PopupPlanBinding implements ViewBinding {
  /**
   * When made by bind this is the same object as rootLayout, since bind passes the one root view
   * for both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Declared as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View scannerBenefitsView;

  /**
   * Stores the references unchecked; only bind verifies the layout before building an instance.
   */
  public LayoutPreSale53PopupPlanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull View scannerBenefitsView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.scannerBenefitsView = scannerBenefitsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreSale53PopupPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no parent-generated layout params, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreSale53PopupPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, because with true the inflater returns the
    // parent rather than the new view. The parent only supplies layout params here, and the
    // addView below does the attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_pre_sale_5_3_popup_plan, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreSale53PopupPlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    // Breaking out of this labeled block leaves id at the view that was not found; reaching the
    // return inside means every lookup succeeded.
    missingId: {
      id = R.id.allScanModesTextView;
      // A null here counts as a missing view; a found view is only checked and then dropped.
      TextView allScanModesTextView = ViewBindings.do_(id, rootView);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.choosePlanTextView;
      TextView choosePlanTextView = ViewBindings.do_(id, rootView);
      if (choosePlanTextView == null) {
        break missingId;
      }

      id = R.id.constraintPlanView;
      ConstraintLayout constraintPlanView = ViewBindings.do_(id, rootView);
      if (constraintPlanView == null) {
        break missingId;
      }

      id = R.id.monthTitleTextView;
      TextView monthTitleTextView = ViewBindings.do_(id, rootView);
      if (monthTitleTextView == null) {
        break missingId;
      }

      id = R.id.monthValueTextView;
      TextView monthValueTextView = ViewBindings.do_(id, rootView);
      if (monthValueTextView == null) {
        break missingId;
      }

      id = R.id.noThanksView;
      TextView noThanksView = ViewBindings.do_(id, rootView);
      if (noThanksView == null) {
        break missingId;
      }

      id = R.id.noWatermarksFeaturePlanTextView;
      TextView noWatermarksFeaturePlanTextView = ViewBindings.do_(id, rootView);
      if (noWatermarksFeaturePlanTextView == null) {
        break missingId;
      }

      id = R.id.oneYearTitleTextView;
      TextView oneYearTitleTextView = ViewBindings.do_(id, rootView);
      if (oneYearTitleTextView == null) {
        break missingId;
      }

      id = R.id.oneYearValueTextView;
      TextView oneYearValueTextView = ViewBindings.do_(id, rootView);
      if (oneYearValueTextView == null) {
        break missingId;
      }

      // The cast comes after the earlier lookups. If an earlier view is absent and the root is
      // also not a FrameLayout, the missing-view exception is thrown rather than
      // ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scanShareTextView;
      TextView scanShareTextView = ViewBindings.do_(id, rootView);
      if (scanShareTextView == null) {
        break missingId;
      }

      id = R.id.scannerBenefitsView;
      View scannerBenefitsView = ViewBindings.do_(id, rootView);
      if (scannerBenefitsView == null) {
        break missingId;
      }

      id = R.id.subscribeMonthView;
      MaterialButton subscribeMonthView = ViewBindings.do_(id, rootView);
      if (subscribeMonthView == null) {
        break missingId;
      }

      id = R.id.subscribeThreeMonthView;
      MaterialButton subscribeThreeMonthView = ViewBindings.do_(id, rootView);
      if (subscribeThreeMonthView == null) {
        break missingId;
      }

      id = R.id.subscribeYearView;
      MaterialButton subscribeYearView = ViewBindings.do_(id, rootView);
      if (subscribeYearView == null) {
        break missingId;
      }

      id = R.id.treeMonthTitleTextView;
      TextView treeMonthTitleTextView = ViewBindings.do_(id, rootView);
      if (treeMonthTitleTextView == null) {
        break missingId;
      }

      id = R.id.treeMonthValueTextView;
      TextView treeMonthValueTextView = ViewBindings.do_(id, rootView);
      if (treeMonthValueTextView == null) {
        break missingId;
      }

      id = R.id.trialLeftImageView;
      ImageView trialLeftImageView = ViewBindings.do_(id, rootView);
      if (trialLeftImageView == null) {
        break missingId;
      }

      id = R.id.trialRightImageView;
      ImageView trialRightImageView = ViewBindings.do_(id, rootView);
      if (trialRightImageView == null) {
        break missingId;
      }

      id = R.id.tryTextView;
      TextView tryTextView = ViewBindings.do_(id, rootView);
      if (tryTextView == null) {
        break missingId;
      }

      id = R.id.whyJoinScannerPlusTextView;
      TextView whyJoinScannerPlusTextView = ViewBindings.do_(id, rootView);
      if (whyJoinScannerPlusTextView == null) {
        break missingId;
      }

      return new LayoutPreSale53PopupPlanBinding((FrameLayout) rootView, rootLayout,
          scannerBenefitsView);
    }
    // getResourceName gives the qualified package:id/name form, for example a name ending in
    // id/tryTextView when that view is absent. The label and this local may share the name
    // missingId because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
