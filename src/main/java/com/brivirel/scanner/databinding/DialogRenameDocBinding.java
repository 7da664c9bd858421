/*
 * Binds R.layout.dialog_rename_doc, a card-rooted rename dialog with a title, a text field and two
 * buttons. The inflate overloads create the view tree and pass it to bind, which looks up five
 * child ids in order and builds the binding from four of them plus the root. nameInputLayout must
 * exist but is not stored, so only the edit text is exposed. Any missing id stops the lookup at
 * that point and throws, so no partly filled binding is ever returned.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogRenameDocBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to MaterialCardView in bind.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView titleView;

  public DialogRenameDocBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText nameEditText, @NonNull MaterialButton negativeButton,
      @NonNull MaterialButton positiveButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only borrows parent's layout params; the explicit addView
    // below performs the attach, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.dialog_rename_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameDocBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.nameEditText);
      if (nameEditText == null) {
        id = R.id.nameEditText;
        break missingId;
      }
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.nameInputLayout);
      if (nameInputLayout == null) {
        id = R.id.nameInputLayout;
        break missingId;
      }
      // Layout ids negativeBtn and positiveBtn map to the negativeButton and positiveButton
      // fields.
      MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.negativeBtn);
      if (negativeButton == null) {
        id = R.id.negativeBtn;
        break missingId;
      }
      MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.positiveBtn);
      if (positiveButton == null) {
        id = R.id.positiveBtn;
        break missingId;
      }
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // Argument order must match the constructor: root, nameEditText, negativeButton,
      // positiveButton, titleView; swapping the two buttons would still compile since both are
      // MaterialButton.
      return new DialogRenameDocBinding((MaterialCardView) rootView, nameEditText, negativeButton,
          positiveButton, titleView);
    }
    // A layout that has the first three views but lacks positiveBtn throws with a name ending in
    // id/positiveBtn, and titleView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
