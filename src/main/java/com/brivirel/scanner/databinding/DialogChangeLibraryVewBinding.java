/*
 * Gives typed access to the views of the dialog_change_library_vew layout under its
 * ConstraintLayout root. Callers get an instance from inflate, which inflates the layout and
 * passes the root to bind, or from bind on an existing root. bind throws a NullPointerException
 * naming the first missing id, so a returned binding always has all its fields set.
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

public final class DialogChangeLibraryVewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView filesTextView;

  @NonNull
  public final TextView photosTextView;

  @NonNull
  public final View topOfBottomSheet;

  public DialogChangeLibraryVewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filesTextView, @NonNull TextView photosTextView,
      @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.filesTextView = filesTextView;
    this.photosTextView = photosTextView;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLibraryVewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLibraryVewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view; addView does that when attachToParent is true, and
    // it then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_library_vew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLibraryVewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addNewTitle must exist for bind to succeed, though no field keeps it.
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

      id = R.id.topOfBottomSheet;
      // No cast: any View subclass under this id satisfies the check.
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so missing ids are reported before a wrong root type
      // is detected.
      return new DialogChangeLibraryVewBinding((ConstraintLayout) rootView, filesTextView,
          photosTextView, topOfBottomSheet);
    }
    // The failing id from the block above becomes a full resource name here, for example ending in
    // id/photosTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
