/*
 * Binds the filter_bar layout: inflate builds the view tree and hands its root to bind. bind
 * checks, in a fixed order, that nine children exist: one check box and four image and text pairs.
 * If one is absent, it throws a NullPointerException naming the first absent id. Only the root is
 * kept in the binding, so the child lookups decide nothing except whether bind succeeds.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FilterBarBinding implements ViewBinding {
  /**
   * Set only by bind, right after the implicit no-argument constructor runs; getRoot returns
   * whatever it holds.
   */
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from anywhere inside jumps past this block to the throw, with id still set to the
    // failing lookup; the return inside is reached only when all nine views were found.
    missingId: {
      id = R.id.applyAllCheckBox;
      CheckBox applyAllCheckBox = (CheckBox) ViewBindings.do_(R.id.applyAllCheckBox, rootView);
      if (applyAllCheckBox == null) {
        break missingId;
      }

      id = R.id.blackWhiteScaleFilterImageView;
      ImageView blackWhiteScaleFilterImageView = (ImageView) ViewBindings.do_(R.id.blackWhiteScaleFilterImageView, rootView);
      if (blackWhiteScaleFilterImageView == null) {
        break missingId;
      }

      id = R.id.blackWhiteScaleFilterTextView;
      TextView blackWhiteScaleFilterTextView = (TextView) ViewBindings.do_(R.id.blackWhiteScaleFilterTextView, rootView);
      if (blackWhiteScaleFilterTextView == null) {
        break missingId;
      }

      id = R.id.contrastFilterImageView;
      ImageView contrastFilterImageView = (ImageView) ViewBindings.do_(R.id.contrastFilterImageView, rootView);
      if (contrastFilterImageView == null) {
        break missingId;
      }

      id = R.id.contrastFilterTextView;
      TextView contrastFilterTextView = (TextView) ViewBindings.do_(R.id.contrastFilterTextView, rootView);
      if (contrastFilterTextView == null) {
        break missingId;
      }

      // The cast sits between lookups, so which error fires depends on what is wrong. If
      // contrastFilterTextView is missing, the NullPointerException fires first. If the five
      // earlier views are present but the root is not a ConstraintLayout, a ClassCastException is
      // thrown before the remaining four are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.grayScaleFilterImageView;
      ImageView grayScaleFilterImageView = (ImageView) ViewBindings.do_(R.id.grayScaleFilterImageView, rootView);
      if (grayScaleFilterImageView == null) {
        break missingId;
      }

      id = R.id.grayScaleFilterTextView;
      TextView grayScaleFilterTextView = (TextView) ViewBindings.do_(R.id.grayScaleFilterTextView, rootView);
      if (grayScaleFilterTextView == null) {
        break missingId;
      }

      id = R.id.originalFilterImageView;
      ImageView originalFilterImageView = (ImageView) ViewBindings.do_(R.id.originalFilterImageView, rootView);
      if (originalFilterImageView == null) {
        break missingId;
      }

      id = R.id.originalFilterTextView;
      TextView originalFilterTextView = (TextView) ViewBindings.do_(R.id.originalFilterTextView, rootView);
      if (originalFilterTextView == null) {
        break missingId;
      }

      FilterBarBinding binding = new FilterBarBinding();
      binding.rootView = rootLayout;
      return binding;
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // the view's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout parameters.
    // The add follows below, where a true attachToParent with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
