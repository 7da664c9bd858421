/*
 * Wraps the inflated membership plan layout so callers reach its ConstraintLayout root and five
 * child views through typed final fields. Either inflate method inflates the layout and hands the
 * result to bind. bind finds each required child by id and builds the binding, or throws naming
 * the first missing one.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMembershipPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final TextView contactUsBtn;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  public FragmentMembershipPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull MaterialButton closeBtn, @NonNull TextView contactUsBtn,
      @NonNull TextView descriptionView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.contactUsBtn = contactUsBtn;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so bind gets the layout's own
    // root rather than the parent, while the parent still supplies layout parameters;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_membership_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipPlanBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contactUsBtn;
      TextView contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The two guidelines and helpTitle must exist but are not kept in fields, so removing any of
      // them from the layout still makes bind throw.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is ever changed from a
      // ConstraintLayout.
      return new FragmentMembershipPlanBinding((ConstraintLayout) rootView, cancelBtn, closeBtn,
          contactUsBtn, descriptionView, titleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, the message ends in id/titleView when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
