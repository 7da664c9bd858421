/*
 * Binds R.layout.dialog_rename, rooted at a FrameLayout, for a rename dialog. inflate always
 * inflates detached and then, on request, adds the root to parent before handing it to bind. bind
 * requires both nameEditText and nameInputLayout to be found through ViewBindings.do_, yet the
 * binding keeps only the root, so neither view is reachable through its fields.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogRenameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      // Each id is passed with the root to ViewBindings.do_; a null result sends control past the
      // return to the throw below.
      TextInputEditText nameEditText = (TextInputEditText) ViewBindings.do_(R.id.nameEditText, rootView);
      if (nameEditText == null) {
        id = R.id.nameEditText;
        break missingId;
      }
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.do_(R.id.nameInputLayout, rootView);
      if (nameInputLayout == null) {
        id = R.id.nameInputLayout;
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException for a root
      // that is not a FrameLayout.
      return new DialogRenameBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking nameInputLayout, for example, fails with the message prefix followed by a
    // resource name ending in id/nameInputLayout, even if nameEditText was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
