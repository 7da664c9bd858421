/*
 * Inflates or wraps the activity_lto_explanation layout and returns a binding only if every
 * required child id is found. Both inflate overloads end in bind. bind checks the ids in a fixed
 * order inside a labelled block and leaves it at the first null result, so the id variable names
 * that view in the NullPointerException thrown after the block. The constructor takes no root;
 * bind assigns the private rootView field right after constructing the binding, and getRoot
 * returns that field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Keeps only the root, circleDivider and divider. Every other id in bind is looked up only to require that
 * the layout contains it.
 */
public final class ActivityLtoExplanationBinding implements ViewBinding {
  @NonNull
  public final View circleDivider;

  @NonNull
  public final View divider;

  /**
   * Not final and not a constructor parameter: only bind assigns it, so an instance built with the
   * constructor alone holds null here.
   */
  private View rootView;

  /**
   * Stores the two views that bind keeps and leaves the root for bind to fill in afterwards.
   */
  public ActivityLtoExplanationBinding(@NonNull View circleDivider, @NonNull View divider) {
    this.circleDivider = circleDivider;
    this.divider = divider;
  }

  /**
   * Returns the root that bind stored, typed as View even though bind has already required it to
   * be a ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a container.
   */
  @NonNull
  public static ActivityLtoExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so inflate returns the layout root rather than the
   * parent. A given parent only supplies layout parameters at that point. Attaching happens
   * afterwards through addView, so bind still receives the inflated root.
   */
  @NonNull
  public static ActivityLtoExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lto_explanation, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException here,
    // before any view is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLtoExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labelled block, so reaching its end means every lookup
    // was non-null. id is assigned before each lookup so that at a break it holds the id whose
    // result was null.
    missingId: {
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

      id = R.id.closeView;
      ImageButton closeView = ViewBindings.do_(R.id.closeView, rootView);
      if (closeView == null) {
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

      id = R.id.discountPlusTextView;
      TextView discountPlusTextView = ViewBindings.do_(R.id.discountPlusTextView, rootView);
      if (discountPlusTextView == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.do_(R.id.discountTextView, rootView);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.do_(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.do_(R.id.endGuideline, rootView);
      if (endGuideline == null) {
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

      // This cast runs only after the earlier ids have passed. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.do_(R.id.startGuideline, rootView);
      if (startGuideline == null) {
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

      id = R.id.trialTextTextView;
      TextView trialTextTextView = ViewBindings.do_(R.id.trialTextTextView, rootView);
      if (trialTextTextView == null) {
        break missingId;
      }

      ActivityLtoExplanationBinding binding = new ActivityLtoExplanationBinding(circleDivider, divider);
      // Assigned after construction because the constructor has no root parameter; this is the
      // value getRoot returns.
      binding.rootView = rootView;
      return binding;
    }
    // Example: if topCircle alone is absent, every earlier check passes and id equals
    // R.id.topCircle at the break. getResourceName then gives a name of the form
    // package:id/topCircle, which ends the message. Checks stop at the first missing id, so only
    // one id is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
