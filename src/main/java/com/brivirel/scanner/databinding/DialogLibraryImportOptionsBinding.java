/*
 * Gives typed access to the three TextView options of the dialog_library_import_options layout
 * under its ConstraintLayout root. The other bindings here also require a topOfBottomSheet view;
 * this one does not. inflate builds the layout and passes its root to bind. bind looks up each id
 * in order and throws with the first missing one, so a returned binding has every field set.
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

public final class DialogLibraryImportOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView filesTextView;

  @NonNull
  public final TextView photosTextView;

  @NonNull
  public final TextView screenshotsTextView;

  public DialogLibraryImportOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filesTextView, @NonNull TextView photosTextView,
      @NonNull TextView screenshotsTextView) {
    this.rootView = rootView;
    this.filesTextView = filesTextView;
    this.photosTextView = photosTextView;
    this.screenshotsTextView = screenshotsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryImportOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibraryImportOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it when requested, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_library_import_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryImportOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addNewTitle has to be present for bind to succeed, though the binding keeps no field for
      // it.
      id = R.id.addNewTitle;
      TextView addNewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addNewTitle == null) {
        break missingId;
      }

      id = R.id.filesTextView;
      TextView filesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filesTextView == null) {
        break missingId;
      }

      id = R.id.photosTextView;
      TextView photosTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photosTextView == null) {
        break missingId;
      }

      id = R.id.screenshotsTextView;
      TextView screenshotsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenshotsTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast to ConstraintLayout comes after
      // them.
      return new DialogLibraryImportOptionsBinding((ConstraintLayout) rootView, filesTextView,
          photosTextView, screenshotsTextView);
    }
    // Reports the first missing view by its full resource name, for example one ending in
    // id/screenshotsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
