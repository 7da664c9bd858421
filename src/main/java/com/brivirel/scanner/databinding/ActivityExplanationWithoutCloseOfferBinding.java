/*
 * Inflates the activity_explanation_without_close_offer layout, or wraps one already inflated, and
 * confirms that each required child view is present before returning a binding. Both inflate
 * overloads end in bind. bind looks the ids up in a fixed order and records each id before its
 * lookup, so a failure can name it. On success it keeps four views plus the root cast to
 * ConstraintLayout. The root is not a constructor argument; bind assigns it afterwards, so getRoot
 * returns it only on bindings that bind produced, and a missing view surfaces as a
 * NullPointerException carrying its resource name.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_explanation_without_close_offer. Unlike
 * ActivityExplanationOfferBinding, it does not require closeView but does require
 * continueFreeTextView. Only four views and the root are kept, yet every checked id must exist in the layout.
 */
public final class ActivityExplanationWithoutCloseOfferBinding implements ViewBinding {
  /**
   * Not final because bind assigns it after the constructor runs; the constructor leaves it unset.
   */
  @NonNull
  private ConstraintLayout rootView;

  /**
   * The four public views below are the only children the binding retains, and each is non-null
   * when the binding is built by bind.
   */
  @NonNull
  public final View circleDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View startPadding;

  /**
   * Takes only the four retained views; the root arrives separately through bind.
   */
  public ActivityExplanationWithoutCloseOfferBinding(@NonNull View circleDivider,
      @NonNull View divider, @NonNull View dividerTop, @NonNull View startPadding) {
    this.circleDivider = circleDivider;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.startPadding = startPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExplanationWithoutCloseOfferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the inflated root gets no layout parameters from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplanationWithoutCloseOfferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout's own root rather than
    // parent. Attaching, when asked, is done by hand below, and bind then runs on that layout
    // root.
    View root = inflater.inflate(R.layout.activity_explanation_without_close_offer, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly here, so passing attachToParent as true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExplanationWithoutCloseOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the throw with id still
    // holding the id that failed. For example, if continueBtn is absent, id equals
    // R.id.continueBtn when the break runs, and the ids after it are never checked.
    missingId: {
      id = R.id.allScanModesTextView;
      TextView allScanModesTextView = ViewBindings.do_(R.id.allScanModesTextView, rootView);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.barrierVertical;
      Barrier barrierVertical = ViewBindings.do_(R.id.barrierVertical, rootView);
      if (barrierVertical == null) {
        break missingId;
      }

      id = R.id.bottomCircle;
      ImageView bottomCircle = ViewBindings.do_(R.id.bottomCircle, rootView);
      if (bottomCircle == null) {
        break missingId;
      }

      id = R.id.circleDivider;
      View circleDivider = ViewBindings.do_(R.id.circleDivider, rootView);
      if (circleDivider == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.do_(R.id.continueBtn, rootView);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueBtnText;
      TextView continueBtnText = ViewBindings.do_(R.id.continueBtnText, rootView);
      if (continueBtnText == null) {
        break missingId;
      }

      id = R.id.continueFreeTextView;
      TextView continueFreeTextView = ViewBindings.do_(R.id.continueFreeTextView, rootView);
      if (continueFreeTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.do_(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.do_(R.id.dividerTop, rootView);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.do_(R.id.endGuideline, rootView);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.noAdsFeatureTextView;
      TextView noAdsFeatureTextView = ViewBindings.do_(R.id.noAdsFeatureTextView, rootView);
      if (noAdsFeatureTextView == null) {
        break missingId;
      }

      id = R.id.nowDescriptionView;
      TextView nowDescriptionView = ViewBindings.do_(R.id.nowDescriptionView, rootView);
      if (nowDescriptionView == null) {
        break missingId;
      }

      id = R.id.nowTitleView;
      TextView nowTitleView = ViewBindings.do_(R.id.nowTitleView, rootView);
      if (nowTitleView == null) {
        break missingId;
      }

      id = R.id.oneTimeTextView;
      TextView oneTimeTextView = ViewBindings.do_(R.id.oneTimeTextView, rootView);
      if (oneTimeTextView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before scanShareTextView and the later ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scanShareTextView;
      TextView scanShareTextView = ViewBindings.do_(R.id.scanShareTextView, rootView);
      if (scanShareTextView == null) {
        break missingId;
      }

      id = R.id.scannerTitle;
      TextView scannerTitle = ViewBindings.do_(R.id.scannerTitle, rootView);
      if (scannerTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.do_(R.id.startGuideline, rootView);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.startPadding;
      View startPadding = ViewBindings.do_(R.id.startPadding, rootView);
      if (startPadding == null) {
        break missingId;
      }

      id = R.id.thanDescriptionView;
      TextView thanDescriptionView = ViewBindings.do_(R.id.thanDescriptionView, rootView);
      if (thanDescriptionView == null) {
        break missingId;
      }

      id = R.id.thanTitleView;
      TextView thanTitleView = ViewBindings.do_(R.id.thanTitleView, rootView);
      if (thanTitleView == null) {
        break missingId;
      }

      id = R.id.topCircle;
      ImageView topCircle = ViewBindings.do_(R.id.topCircle, rootView);
      if (topCircle == null) {
        break missingId;
      }

      id = R.id.trialPeriodTextView;
      TextView trialPeriodTextView = ViewBindings.do_(R.id.trialPeriodTextView, rootView);
      if (trialPeriodTextView == null) {
        break missingId;
      }

      // Only these four views and the root survive. Every other view is checked for presence and
      // then dropped.
      ActivityExplanationWithoutCloseOfferBinding binding =
          new ActivityExplanationWithoutCloseOfferBinding(circleDivider, divider, dividerTop,
              startPadding);
      // Completes the binding; without this assignment getRoot would return null.
      binding.rootView = rootLayout;
      return binding;
    }
    // getResourceName yields the package:type/entry form, so a missing continueBtn gives a message
    // ending in :id/continueBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
