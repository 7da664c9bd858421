/*
 * Binds the onboarding bottom bar, a FrameLayout root that must contain an indicators child and a
 * trial text view. bind checks the indicators view, binds it with IndicatorsLinearLayoutBinding,
 * then checks the trial text and wraps the root. inflate builds the tree from
 * onboarding_bottom_frame_layout and defers to bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class OnboardingBottomFrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public OnboardingBottomFrameLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBottomFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBottomFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.onboarding_bottom_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBottomFrameLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.indicatorsLinearLayout;
      // A null here is reported as indicatorsLinearLayout, and the nested bind runs only once this
      // view exists.
      View indicatorsLinearLayout = ViewBindings.do_(id, rootView);
      if (indicatorsLinearLayout == null) {
        break missingId;
      }
      // The nested bind runs before trialTextView is checked, so any exception it throws surfaces
      // first, even when trialTextView is also missing.
      IndicatorsLinearLayoutBinding binding_indicatorsLinearLayout = IndicatorsLinearLayoutBinding.bind(indicatorsLinearLayout);

      id = R.id.trialTextView;
      TextView trialTextView = (TextView) ViewBindings.do_(id, rootView);
      if (trialTextView == null) {
        break missingId;
      }

      // The inline cast throws ClassCastException for a root that is not a FrameLayout, and only
      // after both children passed.
      return new OnboardingBottomFrameLayoutBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
