/*
 * Binds R.layout.dialog_success_export, a ConstraintLayout dialog with a done label and a Lottie
 * animation view. bind requires both children but stores only successView, so the animation view
 * is exposed while doneView is merely verified.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;

public final class DialogSuccessExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lottie view from id successView; the only child reference the binding keeps.
   */
  @NonNull
  public final LottieAnimationView successView;

  public DialogSuccessExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView successView) {
    this.rootView = rootView;
    this.successView = successView;
  }

  @NonNull
  public static DialogSuccessExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_success_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessExportBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      // doneView is checked first, so a layout missing both children reports doneView.
      TextView doneView = (TextView) ViewBindings.findChildViewById(rootView, R.id.doneView);
      if (doneView == null) {
        id = R.id.doneView;
        break missingId;
      }
      LottieAnimationView successView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.successView);
      if (successView == null) {
        id = R.id.successView;
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout, even after both children
      // were found.
      return new DialogSuccessExportBinding((ConstraintLayout) rootView, successView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
