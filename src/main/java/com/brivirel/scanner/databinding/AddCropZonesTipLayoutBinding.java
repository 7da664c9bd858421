/*
 * Checks that the tree of R.layout.add_crop_zones_tip_layout yields closeView,
 * tipCropDescriptionView and tipHeaderView, then wraps its LinearLayout root in a binding. Both
 * inflate overloads end in bind, so a tree inflated here or elsewhere passes the same checks.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class AddCropZonesTipLayoutBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCropZonesTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the null check, so a break leaves id on the first view whose
    // result is null, in the order closeView, tipCropDescriptionView, tipHeaderView.
    missingId: {
      id = R.id.closeView;
      MaterialButton closeView = (MaterialButton) ViewBindings.do_(id, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.tipCropDescriptionView;
      TextView tipCropDescriptionView = (TextView) ViewBindings.do_(id, rootView);
      if (tipCropDescriptionView == null) {
        break missingId;
      }

      id = R.id.tipHeaderView;
      TextView tipHeaderView = (TextView) ViewBindings.do_(id, rootView);
      if (tipHeaderView == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      AddCropZonesTipLayoutBinding binding = new AddCropZonesTipLayoutBinding();
      binding.rootView = root;
      return binding;
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddCropZonesTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCropZonesTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_crop_zones_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
