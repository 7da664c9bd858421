/*
 * Connects the scanning_mode_tip_layout layout, whose root must be a LinearLayout. inflate builds
 * the tree and calls bind, which requires six children in this order: a CardView, a
 * MaterialButton, a LottieAnimationView and three TextView views. No child is stored; the binding
 * holds only the root, so callers that need a child must look it up from the root.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ScanningModeTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind after all six children have been found.
   */
  private ScanningModeTipLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanningModeTipLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID whose lookup failed; it is assigned right before each break, so the shared
    // throw reports the first absent view.
    int id;
    missingId: {
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        id = R.id.cardView;
        break missingId;
      }

      MaterialButton closeView = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        id = R.id.closeView;
        break missingId;
      }

      // The cast requires a LottieAnimationView from the Lottie library for this ID; a view of
      // another type throws ClassCastException.
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieAnimationView);
      if (lottieAnimationView == null) {
        id = R.id.lottieAnimationView;
        break missingId;
      }

      TextView skipView = (TextView) ViewBindings.findChildViewById(rootView, R.id.skipView);
      if (skipView == null) {
        id = R.id.skipView;
        break missingId;
      }

      TextView tipDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipDescriptionView);
      if (tipDescriptionView == null) {
        id = R.id.tipDescriptionView;
        break missingId;
      }

      // The last check, so an absent header is reported only when all five earlier views exist.
      TextView tipHeaderView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipHeaderView);
      if (tipHeaderView == null) {
        id = R.id.tipHeaderView;
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;
      return new ScanningModeTipLayoutBinding(root);
    }
    // Example: with cardView and closeView present but lottieAnimationView absent, id equals
    // R.id.lottieAnimationView and the message names it; skipView and the views after it are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScanningModeTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanningModeTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanning_mode_tip_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
