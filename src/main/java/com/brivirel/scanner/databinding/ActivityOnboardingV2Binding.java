/*
 * Binds the views of the activity_onboarding_v2 layout to typed fields, so callers need no
 * per-view lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id in a fixed order, then either constructs the binding or
 * throws naming the first id it could not find. The root must be a ConstraintLayout, because bind
 * casts it for both rootView and rootLayout. Each successful bind call returns a new instance
 * holding only view references.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityOnboardingV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as rootLayout, because
   * bind passes the cast root into both slots.
   */
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public final MaterialButton continueButton;

  public final CircleIndicator3 dotsIndicator;

  public final MaterialButton logInButton;

  public final ConstraintLayout rootLayout;

  public final ViewPager2 viewPager;

  /**
   * Stores the given references as they are, without checks. Only instances returned by bind have
   * had every child lookup confirmed non-null.
   */
  public ActivityOnboardingV2Binding(ConstraintLayout rootView,
      MaterialButton continueButton, CircleIndicator3 dotsIndicator,
      MaterialButton logInButton, ConstraintLayout rootLayout,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dotsIndicator = dotsIndicator;
    this.logInButton = logInButton;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can take layout parameters from the
    // parent while attaching is left to the next step. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the inflated layout root, never for parent, even when attached.
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it holds the id whose lookup returned
      // null.
      id = R.id.continueBtn;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.continueBtn);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueBtnText;
      // continueBtnText and both guidelines are only checked for presence and are not stored. A
      // layout without them still fails here.
      TextView continueBtnText = (TextView) ViewBindings.findChildViewById(rootView, R.id.continueBtnText);
      if (continueBtnText == null) {
        break missingId;
      }

      id = R.id.dots;
      CircleIndicator3 dotsIndicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, R.id.dots);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.logInBtn;
      MaterialButton logInButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.logInBtn);
      if (logInButton == null) {
        break missingId;
      }

      // The root is cast, not looked up by id. A root of any other type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingV2Binding((ConstraintLayout) rootView, continueButton,
          dotsIndicator, logInButton, rootLayout, viewPager);
    }
    // Reached only through a break. For example, if dots is absent, the lookups stop there and the
    // message gives its name in package:type/entry form, even if logInBtn is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
