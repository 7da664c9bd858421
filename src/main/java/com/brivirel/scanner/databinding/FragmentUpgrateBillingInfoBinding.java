/*
 * Binds R.layout.fragment_upgrate_billing_info. inflate creates the tree, and bind checks eight
 * required ids, including two Guidelines and a background image, before building the binding. Only
 * description2View, laterBtn and updateBtn are kept beside the root. The others must be present
 * but are dropped after the check. A missing id ends in NullPointerException naming it, and the
 * root must be a ConstraintLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentUpgrateBillingInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description2View;

  @NonNull
  public final TextView laterBtn;

  /**
   * Typed as MaterialButton. Because findChildViewById is generic, a view of another class under
   * R.id.updateBtn fails with ClassCastException in bind, not with the missing-view exception.
   */
  @NonNull
  public final MaterialButton updateBtn;

  public FragmentUpgrateBillingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description2View, @NonNull TextView laterBtn,
      @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.description2View = description2View;
    this.laterBtn = laterBtn;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgrateBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgrateBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root. When attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_upgrate_billing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgrateBillingInfoBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Checks run from bgrImage to updateBtn, so when several ids are missing, the earliest in this
    // order is the one reported.
    missingId: {
      id = R.id.bgrImage;
      AppCompatImageView bgrImage = ViewBindings.findChildViewById(rootView, R.id.bgrImage);
      if (bgrImage == null) {
        break missingId;
      }

      id = R.id.description1View;
      TextView description1View = ViewBindings.findChildViewById(rootView, R.id.description1View);
      if (description1View == null) {
        break missingId;
      }

      id = R.id.description2View;
      TextView description2View = ViewBindings.findChildViewById(rootView, R.id.description2View);
      if (description2View == null) {
        break missingId;
      }

      // The Guidelines are not kept, yet the absence of either one still fails the whole bind.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.laterBtn;
      TextView laterBtn = ViewBindings.findChildViewById(rootView, R.id.laterBtn);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, R.id.updateBtn);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every id has been found.
      return new FragmentUpgrateBillingInfoBinding((ConstraintLayout) rootView, description2View,
          laterBtn, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
