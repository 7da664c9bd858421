/*
 * Binds the lib_part_dnd_area layout. inflate builds it and calls bind, which requires the child
 * ids dropSelectionView and message, in that order. bind then requires a ConstraintLayout root and
 * keeps the root and dropSelectionView. If either id is missing, it throws a NullPointerException
 * naming the first absent one, and the public constructor bypasses these checks.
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

public final class LibPartDndAreaBinding implements ViewBinding {
  /**
   * The child with id dropSelectionView, non-null when built through bind; message is checked but
   * not retained.
   */
  @NonNull
  public final View dropSelectionView;

  @NonNull
  public final View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public LibPartDndAreaBinding(@NonNull View rootView, @NonNull View dropSelectionView) {
    this.rootView = rootView;
    this.dropSelectionView = dropSelectionView;
  }

  @NonNull
  public static LibPartDndAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPartDndAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the view is attached below on request, which
    // fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.lib_part_dnd_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPartDndAreaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break reports the right view. If both views are missing,
    // dropSelectionView is reported because it is checked first.
    missingId: {
      id = R.id.dropSelectionView;
      View dropSelectionView = ViewBindings.findChildViewById(rootView, R.id.dropSelectionView);
      if (dropSelectionView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      // The root-type check runs last here, so missing ids are reported before a
      // ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LibPartDndAreaBinding(rootView, dropSelectionView);
    }
    // Reached only on a break; the exception names the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
