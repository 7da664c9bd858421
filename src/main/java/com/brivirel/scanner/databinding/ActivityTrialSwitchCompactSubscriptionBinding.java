/*
 * Binds the activity_trial_switch_compact_subscription layout, whose root is a FrameLayout, plus a
 * ConstraintLayout found by id beneath it. inflate builds the tree and passes its root to bind,
 * which checks eighteen ids in order. The first null lookup ends the checks with a
 * NullPointerException naming it; otherwise bind keeps ten of the found views along with the root.
 * The root is cast, not looked up, and is stored twice, as rootView and rootLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityTrialSwitchCompactSubscriptionBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because both come from casting the root in bind.
   */
  public final FrameLayout rootView;

  public final View bottomView;

  public final ImageButton closeView;

  public final MaterialButton continueButton;

  public final TextView continueButtonText;

  public final View divider;

  public final TextView fullAccessTextView;

  public final MaterialButton logInButton;

  public final TextView renewDescriptionTextView;

  /**
   * Unlike the root, this layout is a looked-up child, so its absence can be the reason bind
   * throws.
   */
  public final ConstraintLayout rootConstraintLayout;

  public final FrameLayout rootLayout;

  /**
   * Looked up by R.id.subscribeCheckTextView, not by an id matching the field name.
   */
  public final MaterialCheckBox subscribeCheckBox;

  public ActivityTrialSwitchCompactSubscriptionBinding(FrameLayout rootView,
      View bottomView, ImageButton closeView,
      MaterialButton continueButton, TextView continueButtonText,
      View divider, TextView fullAccessTextView,
      MaterialButton logInButton, TextView renewDescriptionTextView,
      ConstraintLayout rootConstraintLayout, FrameLayout rootLayout,
      MaterialCheckBox subscribeCheckBox) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeView = closeView;
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
    this.divider = divider;
    this.fullAccessTextView = fullAccessTextView;
    this.logInButton = logInButton;
    this.renewDescriptionTextView = renewDescriptionTextView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.rootLayout = rootLayout;
    this.subscribeCheckBox = subscribeCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialSwitchCompactSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialSwitchCompactSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done below. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trial_switch_compact_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the inflated root, not for parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrialSwitchCompactSubscriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.allScanModesTextView;
      // This and seven other lookups are only null-checked and then dropped, but the layout must
      // still contain them.
      TextView allScanModesTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.allScanModesTextView);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      // The view under this id must be present and castable to Barrier. Otherwise bind fails here
      // with the missing-view error or a ClassCastException.
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.bottomBarrier);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageButton closeView = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.continueBtn);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueBtnText;
      TextView continueBtnText = (TextView) ViewBindings.findChildViewById(rootView, R.id.continueBtnText);
      if (continueBtnText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fullAccessTextView;
      TextView fullAccessTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.fullAccessTextView);
      if (fullAccessTextView == null) {
        break missingId;
      }

      id = R.id.logInBtn;
      MaterialButton logInButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.logInBtn);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.noAdsFeatureTextView;
      TextView noAdsFeatureTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.noAdsFeatureTextView);
      if (noAdsFeatureTextView == null) {
        break missingId;
      }

      id = R.id.renewDescriptionTextView;
      TextView renewDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.renewDescriptionTextView);
      if (renewDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rootConstraintLayout);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. If it is not a FrameLayout, this throws
      // ClassCastException after the thirteen lookups above have succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scanShareTextView;
      TextView scanShareTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.scanShareTextView);
      if (scanShareTextView == null) {
        break missingId;
      }

      id = R.id.scannerTitle;
      TextView scannerTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.scannerTitle);
      if (scannerTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subscribeCheckTextView;
      MaterialCheckBox subscribeCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.subscribeCheckTextView);
      if (subscribeCheckBox == null) {
        break missingId;
      }

      id = R.id.termOfUse;
      // termOfUse is the final check, so construction happens only after all eighteen lookups
      // succeed.
      MaterialButton termOfUse = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.termOfUse);
      if (termOfUse == null) {
        break missingId;
      }

      // Parameter order matters here. fullAccessTextView and renewDescriptionTextView share the
      // TextView type, and bottomView and divider share View, so swapping either pair would still
      // compile.
      return new ActivityTrialSwitchCompactSubscriptionBinding((FrameLayout) rootView, bottomView,
          closeView, continueButton, continueBtnText, divider, fullAccessTextView, logInButton,
          renewDescriptionTextView, rootConstraintLayout, rootLayout, subscribeCheckBox);
    }
    // Example: if the layout lacks bottomBarrier, the check after allScanModesTextView fails and
    // id still holds R.id.bottomBarrier. The message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
