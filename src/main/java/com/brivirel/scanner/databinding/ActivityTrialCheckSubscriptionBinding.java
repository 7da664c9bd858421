/*
 * Maps the activity_trial_check_subscription layout to typed view fields. Both inflate overloads
 * inflate the layout without attaching through the inflater, optionally add it to the parent, and
 * hand the root to bind. bind checks twenty-two child ids in a fixed order. Fourteen of the found
 * views, plus the root cast to ConstraintLayout, go into the constructor; the other eight must
 * exist but are not kept. The first null lookup ends the checks and throws a NullPointerException
 * naming that id, so bind never returns a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityTrialCheckSubscriptionBinding implements ViewBinding {
  /**
   * Same object as rootConstraintLayout, because bind passes the cast root into both.
   */
  public final ConstraintLayout rootView;

  public final View bottomView;

  public final TextView closeRightTextView;

  public final ImageButton closeRightView;

  public final TextView closeTextView;

  public final ImageButton closeView;

  public final MaterialButton continueButton;

  public final TextView continueButtonText;

  public final View divider;

  public final ImageView imageView;

  public final MaterialButton logInButton;

  public final TextView renewDescriptionTextView;

  public final ConstraintLayout rootConstraintLayout;

  public final TextView scannerTitle;

  public final ImageView spaceView;

  /**
   * Looked up by R.id.subscribeCheckTextView, not by an id matching the field name.
   */
  public final MaterialCheckBox subscribeCheckBox;

  /**
   * Public, and stores whatever it is given without checks. Only instances from bind are known to
   * hold non-null views.
   */
  public ActivityTrialCheckSubscriptionBinding(ConstraintLayout rootView,
      View bottomView, TextView closeRightTextView,
      ImageButton closeRightView, TextView closeTextView,
      ImageButton closeView, MaterialButton continueButton,
      TextView continueButtonText, View divider, ImageView imageView,
      MaterialButton logInButton, TextView renewDescriptionTextView,
      ConstraintLayout rootConstraintLayout, TextView scannerTitle,
      ImageView spaceView, MaterialCheckBox subscribeCheckBox) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeRightTextView = closeRightTextView;
    this.closeRightView = closeRightView;
    this.closeTextView = closeTextView;
    this.closeView = closeView;
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
    this.divider = divider;
    this.imageView = imageView;
    this.logInButton = logInButton;
    this.renewDescriptionTextView = renewDescriptionTextView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scannerTitle = scannerTitle;
    this.spaceView = spaceView;
    this.subscribeCheckBox = subscribeCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialCheckSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialCheckSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching, when requested, happens below with
    // addView. That call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_trial_check_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the inflated root even when it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrialCheckSubscriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.allScanModesTextView;
      // allScanModesTextView is one of eight lookups whose result is only null-checked. Removing
      // any of them from the layout makes bind throw, even though no field refers to it.
      TextView allScanModesTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.allScanModesTextView);
      if (allScanModesTextView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      // Plain View lookups need no cast, so a view of any type with this id passes the check.
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeRightTextView;
      TextView closeRightTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeRightTextView);
      if (closeRightTextView == null) {
        break missingId;
      }

      id = R.id.closeRightView;
      ImageButton closeRightView = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.closeRightView);
      if (closeRightView == null) {
        break missingId;
      }

      id = R.id.closeTextView;
      TextView closeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeTextView);
      if (closeTextView == null) {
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

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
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

      id = R.id.passwordProtectionFeatureTextView;
      TextView passwordProtectionFeatureTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.passwordProtectionFeatureTextView);
      if (passwordProtectionFeatureTextView == null) {
        break missingId;
      }

      id = R.id.renewDescriptionTextView;
      TextView renewDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.renewDescriptionTextView);
      if (renewDescriptionTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it cannot trigger the missing-view error. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the sixteen lookups before
      // it have passed.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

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

      id = R.id.spaceView;
      ImageView spaceView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.spaceView);
      if (spaceView == null) {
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
      // termOfUse is the last check, so a binding is built only after all twenty-two lookups
      // succeed.
      MaterialButton termOfUse = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.termOfUse);
      if (termOfUse == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share
      // TextView, ImageButton or View, so a swap between them would still compile and silently
      // bind the wrong views.
      return new ActivityTrialCheckSubscriptionBinding((ConstraintLayout) rootView, bottomView,
          closeRightTextView, closeRightView, closeTextView, closeView, continueButton,
          continueBtnText, divider, imageView, logInButton, renewDescriptionTextView,
          rootConstraintLayout, scannerTitle, spaceView, subscribeCheckBox);
    }
    // Example: with closeView and termOfUse both absent, the checks stop at closeView, the sixth
    // lookup. The message names closeView, and termOfUse is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
