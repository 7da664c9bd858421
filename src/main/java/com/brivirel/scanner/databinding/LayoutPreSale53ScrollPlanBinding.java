/*
 * Wraps the view tree of the scrolling plan layout, whose ConstraintLayout root is checked for the
 * same plan texts, subscribe buttons and trial images as the popup variant, but without a
 * constraintPlanView child. inflate builds the tree from layout_pre_sale_5_3_scroll_plan and
 * passes the root to bind, which stops at the first absent id and reports it. bind hands
 * scannerBenefitsView to the constructor and then stores the root in the private root field, so
 * the root is tied to the binding only after construction.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPreSale53ScrollPlanBinding implements ViewBinding {
  @NonNull
  public final View scannerBenefitsView;

  /**
   * Not set by the constructor; only bind assigns it, so getRoot returns null on an instance made
   * with the constructor alone.
   */
  private View root;

  /**
   * Takes only scannerBenefitsView; bind must set root afterwards for getRoot to return the
   * layout.
   */
  public LayoutPreSale53ScrollPlanBinding(@NonNull View scannerBenefitsView) {
    this.scannerBenefitsView = scannerBenefitsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever bind stored, which is the root cast to ConstraintLayout.
    return root;
  }

  @NonNull
  public static LayoutPreSale53ScrollPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreSale53ScrollPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view itself, which bind needs as
    // its root. A non-null parent still supplies layout params, and attaching happens explicitly
    // next.
    View root = inflater.inflate(R.layout.layout_pre_sale_5_3_scroll_plan, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreSale53ScrollPlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    // A break here carries the failing id to the code after the block.
    missingId: {
      id = R.id.allScanModesTextView;
      TextView allScanModesTextView = ViewBindings.do_(id, rootView);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.choosePlanTextView;
      TextView choosePlanTextView = ViewBindings.do_(id, rootView);
      if (choosePlanTextView == null) {
        break missingId;
      }

      // Cast early, after only two lookups: a root that is not a ConstraintLayout throws
      // ClassCastException before any later missing view can be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.scanShareTextView;
      TextView scanShareTextView = ViewBindings.do_(id, rootView);
      if (scanShareTextView == null) {
        break missingId;
      }

      id = R.id.scannerBenefitsView;
      // The one looked-up view that the binding keeps; the rest are checked only for presence.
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

      LayoutPreSale53ScrollPlanBinding binding =
          new LayoutPreSale53ScrollPlanBinding(scannerBenefitsView);
      // Assigned after construction because the constructor has no root parameter.
      binding.root = rootLayout;
      return binding;
    }
    // Converts the last tried id into its qualified resource name, for example one ending in
    // id/whyJoinScannerPlusTextView if only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
