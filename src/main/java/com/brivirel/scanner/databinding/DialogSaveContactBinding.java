/*
 * Binds R.layout.dialog_save_contact, a ConstraintLayout sheet offering two save choices. bind
 * resolves four ids in order and keeps three of them: the two option TextViews and the
 * topOfBottomSheet view. saveTitle is required, so a layout without it fails, but it is not
 * exposed. inflate reaches bind after optionally adding the root to parent.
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

public final class DialogSaveContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final TextView saveAndCreateContactView;

  @NonNull
  public final TextView saveToScannerOnlyView;

  /**
   * Typed as plain View because bind applies no cast to it; any widget type with id
   * topOfBottomSheet satisfies the check.
   */
  @NonNull
  public final View topOfBottomSheetView;

  public DialogSaveContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView saveAndCreateContactView, @NonNull TextView saveToScannerOnlyView,
      @NonNull View topOfBottomSheetView) {
    this.rootView = rootView;
    this.saveAndCreateContactView = saveAndCreateContactView;
    this.saveToScannerOnlyView = saveToScannerOnlyView;
    this.topOfBottomSheetView = topOfBottomSheetView;
  }

  @NonNull
  public static DialogSaveContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterward gives both attach modes one path into bind.
    View root = inflater.inflate(R.layout.dialog_save_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveContactBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      TextView saveAndCreateContactView = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveAndCreateContact);
      if (saveAndCreateContactView == null) {
        id = R.id.saveAndCreateContact;
        break missingId;
      }
      // Required but discarded after the check; a missing saveTitle is reported before
      // saveToScannerOnly is examined.
      TextView saveTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveTitle);
      if (saveTitle == null) {
        id = R.id.saveTitle;
        break missingId;
      }
      TextView saveToScannerOnlyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveToScannerOnly);
      if (saveToScannerOnlyView == null) {
        id = R.id.saveToScannerOnly;
        break missingId;
      }
      View topOfBottomSheetView = ViewBindings.findChildViewById(rootView, R.id.topOfBottomSheet);
      if (topOfBottomSheetView == null) {
        id = R.id.topOfBottomSheet;
        break missingId;
      }

      // Ids saveAndCreateContact and saveToScannerOnly land in fields with a View suffix; the
      // ConstraintLayout cast throws ClassCastException for any other root type.
      return new DialogSaveContactBinding((ConstraintLayout) rootView, saveAndCreateContactView,
          saveToScannerOnlyView, topOfBottomSheetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
