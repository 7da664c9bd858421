/*
 * Connects the login screen's layout to typed view references. The inflate methods build
 * fragment_login and pass its root to bind. bind looks up each required child in alphabetical
 * order of id name, stops at the first one missing and throws with that id's name. The two
 * guidelines must be present but are not kept. The constructor stores the rest in final fields,
 * and getRoot returns the same ConstraintLayout held by rootConstraintLayout.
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

/**
 * Every field is final and non-null once built, and no view is optional in this layout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final MaterialTextView emailHint;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final MaterialButton logInBtn;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final MaterialTextView passwordHint;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView termsLoginText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Positional arguments with many repeated types: emailEdit and passwordEdit, emailHint and
   * passwordHint, and the two input layouts could be swapped without a compile error.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertTitle,
      @NonNull ImageView closeView, @NonNull TextView descriptionView,
      @NonNull TextInputEditText emailEdit, @NonNull MaterialTextView emailHint,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView forgotPassword,
      @NonNull MaterialButton logInBtn, @NonNull TextInputEditText passwordEdit,
      @NonNull MaterialTextView passwordHint, @NonNull TextInputLayout passwordInputLayout,
      @NonNull FrameLayout progressLayout, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull TextView termsLoginText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.closeView = closeView;
    this.descriptionView = descriptionView;
    this.emailEdit = emailEdit;
    this.emailHint = emailHint;
    this.emailInputLayout = emailInputLayout;
    this.forgotPassword = forgotPassword;
    this.logInBtn = logInBtn;
    this.passwordEdit = passwordEdit;
    this.passwordHint = passwordHint;
    this.passwordInputLayout = passwordInputLayout;
    this.progressLayout = progressLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.termsLoginText = termsLoginText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no layout params until a
   * container adds it.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params because attachToRoot is false; the root is
   * added with addView only when attachToParent is true, and bind runs after that.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Names the same R class that is imported above, only written in full.
    View root = inflater.inflate(com.brivirel.scanner.app.R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself. A found view of an unexpected
   * class throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Uses the imported R and the lookups below use the full name, but all of them resolve to
      // the same id constants.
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

      // Checked for presence only: endGuideline and, further down, startGuideline have no field,
      // yet a layout without either still fails binding.
      id = com.brivirel.scanner.app.R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.forgotPassword;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.logInBtn;
      MaterialButton logInBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.passwordEdit;
      TextInputEditText passwordEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.passwordHint;
      MaterialTextView passwordHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.progressLayout;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The field is the root itself, so it is cast instead of looked up. That cast sits between
      // progressLayout and startGuideline, following the alphabetical order.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = com.brivirel.scanner.app.R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.termsLoginText;
      TextView termsLoginText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsLoginText == null) {
        break missingId;
      }

      id = com.brivirel.scanner.app.R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, alertTitle, closeView,
          descriptionView, emailEdit, emailHint, emailInputLayout, forgotPassword, logInBtn,
          passwordEdit, passwordHint, passwordInputLayout, progressLayout, rootConstraintLayout,
          termsLoginText, toolbarTitle);
    }
    // id holds the value assigned just before the failed lookup, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
