/*
 * Holds typed references to the views of R.layout.fragment_check_password, built by inflating the
 * layout and passing its root to bind. bind requires 12 child ids to be present, checks them in a
 * fixed order and throws on the first gap. It then builds the object with the root cast to
 * ConstraintLayout. Because rootView and rootLayout both come from that root, they always refer to
 * the same view.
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

public final class FragmentCheckPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final MaterialTextView matchPasswordError;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final MaterialTextView passwordHint;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * The same instance as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleView;

  public FragmentCheckPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull MaterialButton doneButton, @NonNull TextView hintView,
      @NonNull MaterialTextView matchPasswordError, @NonNull TextInputEditText passwordEdit,
      @NonNull MaterialTextView passwordHint, @NonNull TextInputLayout passwordInputLayout,
      @NonNull FrameLayout progressLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView subtitleView) {
    // Values are stored as given with no null checks; bind is the path that guarantees they are
    // non-null.
    this.rootView = rootView;
    this.backView = backView;
    this.doneButton = doneButton;
    this.hintView = hintView;
    this.matchPasswordError = matchPasswordError;
    this.passwordEdit = passwordEdit;
    this.passwordHint = passwordHint;
    this.passwordInputLayout = passwordInputLayout;
    this.progressLayout = progressLayout;
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the returned view as the layout root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_check_password, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first failing id wins. If passwordEdit and titleView were both absent, the message would
    // name passwordEdit because it is checked earlier.
    missingId: {
      id = R.id.backView;
      // If a view of another class sits under this id, the cast throws ClassCastException rather
      // than the missing-view error.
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
      // endGuideline must be present here just like the stored views, so removing it from the
      // layout makes bind throw.
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, R.id.hintView);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.matchPasswordError;
      MaterialTextView matchPasswordError = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.matchPasswordError);
      if (matchPasswordError == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      TextInputEditText passwordEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.passwordEdit);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordHint;
      MaterialTextView passwordHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.passwordHint);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.passwordInputLayout);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      // The root is cast after progressLayout is checked. A root that is not a ConstraintLayout
      // throws ClassCastException only once the first nine ids are found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, and both casts yield the object
      // already held as rootLayout.
      return new FragmentCheckPasswordBinding((ConstraintLayout) rootView, backView, doneButton,
          hintView, matchPasswordError, passwordEdit, passwordHint, passwordInputLayout,
          progressLayout, rootLayout, subtitleView);
    }
    // Resolves the int id to its full resource name for the message, for example "Missing required
    // view with ID: package:id/doneBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
