/*
 * Produces a binding for the activity_winback_cancel layout, either by inflating it or from a root
 * that already exists. Both inflate overloads end in bind. bind walks the required ids, stops at
 * the first lookup that returns null, and throws with that id's resource name. A view with an id
 * that matches but a class that does not fails earlier, with a ClassCastException at its cast.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.view.RoundedTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds activity_winback_cancel and keeps the root and bottomSpace. The other children are looked up so
 * that a missing or mistyped one fails at bind time.
 */
public final class ActivityWinbackCancelBinding implements ViewBinding {
  /**
   * Set only from the bottomSpace lookup in bind, which rejects null before the constructor runs.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * Declared as View even though bind passes the root cast to ConstraintLayout, so callers of
   * getRoot see only View.
   */
  @NonNull
  private final View rootView;

  /**
   * The constructor does no checking; a direct caller must pass non-null views itself.
   */
  public ActivityWinbackCancelBinding(@NonNull final View rootView,
      @NonNull final View bottomSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWinbackCancelBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes; the caller
    // supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWinbackCancelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attach stays false so that inflate returns the inflated root rather than the parent, while
    // the parent still shapes the LayoutParams.
    final View root = inflater.inflate(R.layout.activity_winback_cancel, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWinbackCancelBinding bind(@NonNull final View rootView) {
    // Each required child is checked in layout order; the first one missing is reported below.
    int id;
    // Every break leaves id holding the lookup that failed. For example, if descriptionTextView is
    // missing, autoRenewTextView, bottomSpace and closeView pass, and the error names
    // descriptionTextView.
    missingId: {
      id = R.id.autoRenewTextView;
      TextView autoRenewTextView = (TextView) ViewBindings.do_(id, rootView);
      if (autoRenewTextView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.do_(id, rootView);
      if (bottomSpace == null) {
        break missingId;
      }

      // The root is cast after bottomSpace is found, so a missing autoRenewTextView or bottomSpace
      // is reported before a root that is not a ConstraintLayout would throw ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.closeView;
      ImageButton closeView = (ImageButton) ViewBindings.do_(id, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.do_(id, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.do_(id, rootView);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.headerImage;
      LottieAnimationView headerImage = (LottieAnimationView) ViewBindings.do_(id, rootView);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = (TextView) ViewBindings.do_(id, rootView);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.ltoTextView;
      // The cast to the app's RoundedTextView fails with ClassCastException if the layout puts
      // this id on any other view class.
      RoundedTextView ltoTextView = (RoundedTextView) ViewBindings.do_(id, rootView);
      if (ltoTextView == null) {
        break missingId;
      }

      id = R.id.resubscribeBtn;
      MaterialButton resubscribeBtn = (MaterialButton) ViewBindings.do_(id, rootView);
      if (resubscribeBtn == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.do_(id, rootView);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.unsubscribeBtn;
      TextView unsubscribeBtn = (TextView) ViewBindings.do_(id, rootView);
      if (unsubscribeBtn == null) {
        break missingId;
      }

      // Only the root and bottomSpace are kept; the other views found above are dropped.
      return new ActivityWinbackCancelBinding(rootView_, bottomSpace);
    }
    // getResourceName turns the int id into its package:type/name form, so the message is
    // readable.
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resolved id
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
