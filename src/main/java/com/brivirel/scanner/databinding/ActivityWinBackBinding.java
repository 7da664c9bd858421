/*
 * Checks the activity_win_back layout and wraps its root, keeping no reference to any child.
 * inflate passes the new tree to bind, which calls ViewBindings.do_ for eight ids in a fixed
 * order. It throws a NullPointerException naming the first id whose result is null. The private
 * constructor runs only after all eight pass, so every instance holds a root that went through
 * those checks.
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
import com.brivirel.sos.view.RoundedTextView;

public final class ActivityWinBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityWinBackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWinBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWinBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Adding to parent happens below and throws NullPointerException
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_win_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWinBackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is set before each call, so the throw below can report which check failed.
      id = R.id.autoRenewTextView;
      TextView autoRenewTextView = (TextView) ViewBindings.do_(R.id.autoRenewTextView, rootView);
      if (autoRenewTextView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageButton closeView = (ImageButton) ViewBindings.do_(R.id.closeView, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.do_(R.id.descriptionTextView, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.do_(R.id.guideline, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = (TextView) ViewBindings.do_(R.id.headerTextView, rootView);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.do_(R.id.lottieAnimationView, rootView);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.ltoTextView;
      RoundedTextView ltoTextView = (RoundedTextView) ViewBindings.do_(R.id.ltoTextView, rootView);
      if (ltoTextView == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a ConstraintLayout throws
      // ClassCastException here, after seven checks have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.subscribeTextView;
      RoundedTextView subscribeTextView = (RoundedTextView) ViewBindings.do_(R.id.subscribeTextView, rootView);
      if (subscribeTextView == null) {
        break missingId;
      }

      // The eight looked-up views, including the animation view, are dropped here, and only the
      // root is kept.
      return new ActivityWinBackBinding(rootLayout);
    }
    // Example: without ltoTextView, the checks stop at the seventh id and subscribeTextView is
    // never looked up. The message names ltoTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
