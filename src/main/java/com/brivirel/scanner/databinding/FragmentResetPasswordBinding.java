/*
 * Wraps the reset-password layout in a typed binding. It holds references to the alert title, the
 * close icon, the email edit field with its hint and TextInputLayout, getInstructionBtn and
 * progressLayout. inflate builds the tree and routes it through bind, which looks up eleven
 * children in alphabetical order of their id names and throws naming the first one missing. Only
 * seven are stored: descriptionView, titleView and the two guidelines must exist but are dropped
 * once checked.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final MaterialTextView emailHint;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialButton getInstructionBtn;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Assigns the eight references as given with no validation; bind is what ensures they all belong
   * to one inflated tree whose root is a ConstraintLayout.
   */
  public FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitle, @NonNull ImageView closeView,
      @NonNull TextInputEditText emailEdit, @NonNull MaterialTextView emailHint,
      @NonNull TextInputLayout emailInputLayout, @NonNull MaterialButton getInstructionBtn,
      @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.closeView = closeView;
    this.emailEdit = emailEdit;
    this.emailHint = emailHint;
    this.emailInputLayout = emailInputLayout;
    this.getInstructionBtn = getInstructionBtn;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached against parent so parent can supply layout params, then
    // added by hand when asked. bind therefore always receives the inflated root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(com.brivirel.scanner.app.R.layout.fragment_reset_password, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break at the first failed lookup. Because id is assigned before
    // each search, it still holds that view's id when control reaches the throw below. With
    // emailEdit and titleView both missing, emailEdit is reported because it is searched first.
    missingId: {
      // Only this id comes from the imported com.bytedance.R; every later id is spelled
      // com.brivirel.scanner.app.R. Changing the import changes which int is looked up here.
      id = R.id.alertTitle;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.closeView;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.emailEdit;
      TextInputEditText emailEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.emailHint;
      MaterialTextView emailHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.emailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // Guidelines are layout helpers, yet each is a required child here. A layout without
      // endGuideline or startGuideline fails bind even though neither is exposed as a field.
      id = com.brivirel.scanner.app.R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.getInstructionBtn;
      MaterialButton getInstructionBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (getInstructionBtn == null) {
        break missingId;
      }

      // progressLayout is checked after getInstructionBtn, so if both are missing the message
      // names getInstructionBtn.
      id = com.brivirel.scanner.app.R.id.progressLayout;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after every child was found.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, alertTitle, closeView,
          emailEdit, emailHint, emailInputLayout, getInstructionBtn, progressLayout);
    }
    // Reached only through a break; getResourceName renders the failing int id as a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
