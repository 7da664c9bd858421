/*
 * Creates a binding for the activity_trial_switch layout, either by inflating it or from a root
 * view that already exists. Both inflate overloads end in bind. bind looks up each required id
 * under the root, stops at the first lookup that returns null, and throws with that id's resource
 * name. Only the CoordinatorLayout root, bottomView and divider are kept in the binding. The
 * layoutPopup child is also handed to its own nested binding during the same call.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The fields are set once in the constructor and never reassigned, so a binding always refers to
 * the one view tree it was built from.
 */
public final class ActivityTrialSwitchBinding implements ViewBinding {
  /**
   * The root is private, so callers reach it through getRoot, which returns the CoordinatorLayout
   * type rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View divider;

  /**
   * The constructor does no checks of its own; bind reaches it only after every lookup has
   * returned non-null.
   */
  public ActivityTrialSwitchBinding(@NonNull final CoordinatorLayout rootView, @NonNull final View bottomView,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialSwitchBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes with no parent to build LayoutParams
    // from, so the caller must supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialSwitchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply LayoutParams while inflate
    // still returns the layout's own root rather than the parent; bind needs that root.
    final View root = inflater.inflate(R.layout.activity_trial_switch, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialSwitchBinding bind(@NonNull final View rootView) {
    // Each required child is checked in layout order; the first one missing is reported below.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed, and the
    // block can only end in the return or a break. For example, if continueBtn is absent, the
    // first four checks pass, id is R.id.continueBtn at the break, and the message names
    // continueBtn.
    missingId: {
      id = R.id.allScanModesTextView;
      // The cast comes before the null check, so a view that exists but has the wrong class throws
      // ClassCastException here instead of the missing-view error.
      TextView allScanModesTextView = (TextView) ViewBindings.do_(id, rootView);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = (Barrier) ViewBindings.do_(id, rootView);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.do_(id, rootView);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageButton closeView = (ImageButton) ViewBindings.do_(id, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.do_(id, rootView);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueBtnText;
      TextView continueBtnText = (TextView) ViewBindings.do_(id, rootView);
      if (continueBtnText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.do_(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.do_(id, rootView);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fullAccessTextView;
      TextView fullAccessTextView = (TextView) ViewBindings.do_(id, rootView);
      if (fullAccessTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.do_(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutPopup;
      View layoutPopup = ViewBindings.do_(id, rootView);
      if (layoutPopup == null) {
        break missingId;
      }
      // The nested binding's return value is discarded, and any exception it throws leaves this
      // method directly rather than through the labeled block.
      LayoutPreSale53ScrollPlanBinding.bind(layoutPopup);

      id = R.id.logInBtn;
      MaterialButton logInBtn = (MaterialButton) ViewBindings.do_(id, rootView);
      if (logInBtn == null) {
        break missingId;
      }

      id = R.id.noAdsFeatureTextView;
      TextView noAdsFeatureTextView = (TextView) ViewBindings.do_(id, rootView);
      if (noAdsFeatureTextView == null) {
        break missingId;
      }

      id = R.id.planOpenerTextView;
      TextView planOpenerTextView = (TextView) ViewBindings.do_(id, rootView);
      if (planOpenerTextView == null) {
        break missingId;
      }

      id = R.id.renewDescriptionTextView;
      TextView renewDescriptionTextView = (TextView) ViewBindings.do_(id, rootView);
      if (renewDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) ViewBindings.do_(id, rootView);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // The root is cast after the rootConstraintLayout check, so a missing earlier child is
      // reported before a root that is not a CoordinatorLayout would throw ClassCastException.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.scanShareTextView;
      TextView scanShareTextView = (TextView) ViewBindings.do_(id, rootView);
      if (scanShareTextView == null) {
        break missingId;
      }

      id = R.id.scannerTitle;
      TextView scannerTitle = (TextView) ViewBindings.do_(id, rootView);
      if (scannerTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.do_(id, rootView);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subscribeCheckTextView;
      MaterialCheckBox subscribeCheckTextView = (MaterialCheckBox) ViewBindings.do_(id, rootView);
      if (subscribeCheckTextView == null) {
        break missingId;
      }

      id = R.id.termOfUse;
      MaterialButton termOfUse = (MaterialButton) ViewBindings.do_(id, rootView);
      if (termOfUse == null) {
        break missingId;
      }

      // The other locals served only as presence checks and are dropped here.
      return new ActivityTrialSwitchBinding(rootView_, bottomView, divider);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
