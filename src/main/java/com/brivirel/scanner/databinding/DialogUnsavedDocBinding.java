/*
 * Binds R.layout.dialog_unsaved_doc, a ConstraintLayout dialog offering save,
 * switch-without-saving and cancel actions plus a description. bind looks up five ids and keeps
 * four TextViews; titleView is required but not stored. The three action views are typed as
 * TextView, not Button, matching the casts in bind. A failed lookup throws at the first missing
 * id.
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

import com.brivirel.scanner.app.R;

public final class DialogUnsavedDocBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Mapped from id cancelBtn; each Btn id becomes a field ending in Button.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView saveDocButton;

  @NonNull
  public final TextView switchWithoutSavingButton;

  public DialogUnsavedDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView descriptionView,
      @NonNull TextView saveDocButton, @NonNull TextView switchWithoutSavingButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionView = descriptionView;
    this.saveDocButton = saveDocButton;
    this.switchWithoutSavingButton = switchWithoutSavingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsavedDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsavedDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; the addView step below is what attaches the root.
    View root = inflater.inflate(R.layout.dialog_unsaved_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsavedDocBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
      if (cancelButton == null) {
        id = R.id.cancelBtn;
        break missingId;
      }
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.descriptionView);
      if (descriptionView == null) {
        id = R.id.descriptionView;
        break missingId;
      }
      TextView saveDocButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveDocBtn);
      if (saveDocButton == null) {
        id = R.id.saveDocBtn;
        break missingId;
      }
      TextView switchWithoutSavingButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.switchWithoutSavingBtn);
      if (switchWithoutSavingButton == null) {
        id = R.id.switchWithoutSavingBtn;
        break missingId;
      }
      // Checked last; a missing title fails binding after all four stored views were found.
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // All four arguments share the TextView type, so their order must match the constructor
      // exactly; a swap would compile and bind the wrong views to the fields.
      return new DialogUnsavedDocBinding((ConstraintLayout) rootView, cancelButton, descriptionView,
          saveDocButton, switchWithoutSavingButton);
    }
    // A layout missing saveDocBtn, for example, reports a name ending in id/saveDocBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
