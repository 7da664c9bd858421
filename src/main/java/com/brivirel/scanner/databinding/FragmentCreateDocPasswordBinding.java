/*
 * Holds typed references to the views of R.layout.fragment_create_doc_password. These include two
 * text-input groups, newPassword and verify, each made of an input layout, an edit text and a
 * hint, plus back and done controls. inflate builds the tree and hands its root to bind. bind
 * checks 14 child ids in a fixed order and throws on the first one absent; otherwise it builds the
 * object with the root cast to ConstraintLayout. rootView and rootLayout come from the same root
 * and so are one view.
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

public final class FragmentCreateDocPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final MaterialTextView matchPasswordError;

  @NonNull
  public final TextInputEditText newPasswordEdit;

  @NonNull
  public final MaterialTextView newPasswordHint;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The same object as rootView, since bind passes the cast root to both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputEditText verifyEdit;

  @NonNull
  public final MaterialTextView verifyHint;

  @NonNull
  public final TextInputLayout verifyInputLayout;

  public FragmentCreateDocPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull MaterialButton doneButton,
      @NonNull MaterialTextView matchPasswordError, @NonNull TextInputEditText newPasswordEdit,
      @NonNull MaterialTextView newPasswordHint,
      @NonNull TextInputLayout newPasswordInputLayout, @NonNull FrameLayout progressLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView titleView,
      @NonNull TextInputEditText verifyEdit, @NonNull MaterialTextView verifyHint,
      @NonNull TextInputLayout verifyInputLayout) {
    // No checks run here; values are stored exactly as passed.
    this.rootView = rootView;
    this.backView = backView;
    this.doneButton = doneButton;
    this.matchPasswordError = matchPasswordError;
    this.newPasswordEdit = newPasswordEdit;
    this.newPasswordHint = newPasswordHint;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.progressLayout = progressLayout;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.verifyEdit = verifyEdit;
    this.verifyHint = verifyHint;
    this.verifyInputLayout = verifyInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateDocPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateDocPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach returns the layout root itself. With true, LayoutInflater would
    // return the parent, and bind would search from it.
    View root = inflater.inflate(R.layout.fragment_create_doc_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDocPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress. For example, with verifyEdit and verifyHint both missing,
    // the error names verifyEdit because it is checked first.
    missingId: {
      id = R.id.backView;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backView);
      if (backView == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.doneBtn);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      // Both guideline ids are required children, so a layout without endGuideline or
      // startGuideline fails bind at whichever is checked first.
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.hintView;
      // A hintView id absent from the layout makes bind throw here, so it stays a required child.
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, R.id.hintView);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.matchPasswordError;
      MaterialTextView matchPasswordError = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.matchPasswordError);
      if (matchPasswordError == null) {
        break missingId;
      }

      id = R.id.newPasswordEdit;
      // If the view under this id is not a TextInputEditText, the cast throws ClassCastException
      // instead of the missing-view error.
      TextInputEditText newPasswordEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.newPasswordEdit);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.newPasswordHint;
      MaterialTextView newPasswordHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.newPasswordHint);
      if (newPasswordHint == null) {
        break missingId;
      }

      id = R.id.newPasswordInputLayout;
      TextInputLayout newPasswordInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.newPasswordInputLayout);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first nine
      // ids pass and before startGuideline is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.verifyEdit;
      TextInputEditText verifyEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.verifyEdit);
      if (verifyEdit == null) {
        break missingId;
      }

      id = R.id.verifyHint;
      MaterialTextView verifyHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.verifyHint);
      if (verifyHint == null) {
        break missingId;
      }

      id = R.id.verifyInputLayout;
      TextInputLayout verifyInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.verifyInputLayout);
      if (verifyInputLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor. newPasswordEdit and verifyEdit share a
      // type, as do the two hints and the two input layouts, so swapping them would still compile
      // but bind the wrong views.
      return new FragmentCreateDocPasswordBinding((ConstraintLayout) rootView, backView,
          doneButton, matchPasswordError, newPasswordEdit, newPasswordHint, newPasswordInputLayout,
          progressLayout, rootLayout, titleView, verifyEdit, verifyHint, verifyInputLayout);
    }
    // The int id becomes its full resource name for the message, for example "Missing required
    // view with ID: package:id/verifyHint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
