/*
 * Connects the quality_tip_layout layout. bind requires a MaterialButton with ID gotItTextView and
 * wraps the LinearLayout root, and inflate produces the tree that bind checks.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class QualityTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances are made only by bind, after the required child has been found.
   */
  private QualityTipLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static QualityTipLayoutBinding bind(@NonNull View rootView) {
    // Because of the cast, a view with this ID of another type throws ClassCastException instead
    // of the missing-view error.
    MaterialButton gotItTextView = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.gotItTextView);
    if (gotItTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.gotItTextView)));
    }

    LinearLayout root = (LinearLayout) rootView;
    return new QualityTipLayoutBinding(root);
  }

  @NonNull
  public static QualityTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quality_tip_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
