/*
 * Inflates or wraps the activity_lto_explanation_without_close layout and returns a binding typed
 * on its ConstraintLayout root once every required child id is found. Both inflate overloads pass
 * the inflated view to bind. bind checks the ids in a fixed order inside a labelled block and
 * exits at the first null result. The id variable then carries that id into the
 * NullPointerException thrown after the block. Only the two kept views go through the constructor;
 * the root reaches the binding through the private field that bind sets after construction.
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
 * Same fields as ActivityLtoExplanationBinding but built from the layout without the close button.
 * Its bind requires continueFreeTextView instead of closeView. Only the root, circleDivider and
 * divider are kept; the other ids are checked for presence only.
 */
public final class ActivityLtoExplanationWithoutCloseBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout so that getRoot can return that type. bind fills it from the cast root,
   * and it stays null on an instance made with the constructor alone.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final View circleDivider;

  @NonNull
  public final View divider;

  /**
   * Receives only the two kept views; bind sets the root separately once this returns.
   */
  public ActivityLtoExplanationWithoutCloseBinding(@NonNull View circleDivider,
      @NonNull View divider) {
    this.circleDivider = circleDivider;
    this.divider = divider;
  }

  /**
   * Returns the field bind set, so callers get the ConstraintLayout without casting it themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityLtoExplanationWithoutCloseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so inflate returns the layout root and not the parent. The
   * parent, if given, only shapes the layout parameters. Attachment then happens separately, and
   * bind always gets the root it must check.
   */
  @NonNull
  public static ActivityLtoExplanationWithoutCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lto_explanation_without_close, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on this call, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLtoExplanationWithoutCloseBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block means some lookup returned null. id is set just before each
    // lookup, so at that moment it holds the id that failed and not a later one.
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

      // Checked between continueBtnText and discountPlusTextView. When several ids are absent, the
      // earliest in this order is the one reported, so reordering the checks changes which id the
      // error names.
      id = R.id.continueFreeTextView;
      TextView continueFreeTextView = ViewBindings.do_(R.id.continueFreeTextView, rootView);
      if (continueFreeTextView == null) {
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

      // A root of another type fails here with ClassCastException, but only after the earlier ids
      // have passed. This cast value is what later becomes the binding's root.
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

      ActivityLtoExplanationWithoutCloseBinding binding =
          new ActivityLtoExplanationWithoutCloseBinding(circleDivider, divider);
      // Stores the cast result, the same object as rootView. This happens after construction
      // because the constructor takes no root.
      binding.rootView = rootLayout;
      return binding;
    }
    // Example: if trialTextTextView is the only absent id, all earlier checks pass and id ends as
    // R.id.trialTextTextView. The message then ends with its resource name, of the form
    // package:id/trialTextTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
