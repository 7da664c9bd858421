/*
 * Binds R.layout.check_angle_tip_layout, checking in turn for angleImageView, closeView as a
 * MaterialButton, tipCropDescriptionView and tipHeaderView below the root before wrapping the
 * ConstraintLayout root. bind is the single place the checks live; both inflate overloads inflate
 * without attaching, add the view to the parent when asked, and call it.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class CheckAngleTipLayoutBinding implements ViewBinding {
  /**
   * Not final: bind fills it after the no-argument constructor, so a binding made with that
   * constructor alone returns null from getRoot until this is set.
   */
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAngleTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one id variable; on a break it holds the id of the first view not found,
    // in the order listed.
    missingId: {
      id = R.id.angleImageView;
      ImageView angleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (angleImageView == null) {
        break missingId;
      }

      id = R.id.closeView;
      MaterialButton closeView = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.tipCropDescriptionView;
      TextView tipCropDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipCropDescriptionView == null) {
        break missingId;
      }

      id = R.id.tipHeaderView;
      TextView tipHeaderView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipHeaderView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The returned binding keeps only the root view reference; child views were just type checked above.
      CheckAngleTipLayoutBinding binding = new CheckAngleTipLayoutBinding();
      binding.rootView = root;
      return binding;
    }
    // Reached only by break; a root with all four children never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CheckAngleTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAngleTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.check_angle_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
