/*
 * Inflates or wraps the activity_onboarding_v2_skip layout and exposes its continue button, dot
 * indicator, skip text, ViewPager2 and ConstraintLayout root. bind also requires continueBtnText
 * and both guidelines, though the binding keeps none of them. The lookups run in a fixed order
 * inside a labelled block that breaks out at the first absent id, which the id variable carries
 * into the NullPointerException thrown afterwards. The binding's rootView and rootLayout are the
 * same cast root.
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

public final class ActivityOnboardingV2SkipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final CircleIndicator3 dots;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityOnboardingV2SkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull CircleIndicator3 dots,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView skipBtn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.dots = dots;
    this.rootLayout = rootLayout;
    this.skipBtn = skipBtn;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOnboardingV2SkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that bind receives the layout root and not the parent.
   * Attaching is done separately, so a true attachToParent with a null parent throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityOnboardingV2SkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_v2_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV2SkipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so at a break it names the first view in this order whose
    // lookup returned null.
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, R.id.continueBtn);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueBtnText;
      // Required but not kept, like the two guidelines below; bind fails if any of them is
      // missing.
      TextView continueBtnText = ViewBindings.findChildViewById(rootView, R.id.continueBtnText);
      if (continueBtnText == null) {
        break missingId;
      }

      id = R.id.dots;
      CircleIndicator3 dots = ViewBindings.findChildViewById(rootView, R.id.dots);
      if (dots == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after
      // continueBtn through endGuideline have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.skipBtn;
      // The generic result is cast to TextView on assignment. A view of an unrelated type under
      // this id therefore throws ClassCastException instead of the missing-view error, while a
      // MaterialButton would pass, being a TextView subclass.
      TextView skipBtn = ViewBindings.findChildViewById(rootView, R.id.skipBtn);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root argument and rootLayout are the same
      // object.
      return new ActivityOnboardingV2SkipBinding((ConstraintLayout) rootView, continueBtn, dots,
          rootLayout, skipBtn, viewPager);
    }
    // Example: with only startGuideline missing, continueBtn through skipBtn pass and id is
    // R.id.startGuideline at the break. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
