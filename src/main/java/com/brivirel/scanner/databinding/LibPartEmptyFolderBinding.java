/*
 * Binds the lib_part_empty_folder layout. inflate builds it and calls bind, which first requires a
 * ConstraintLayout root and then the child ids icon, message and title, in that order. bind keeps
 * only the root, and getRoot returns it typed as ConstraintLayout, so callers need no cast.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brivirel.scanner.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibPartEmptyFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LibPartEmptyFolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibPartEmptyFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPartEmptyFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.lib_part_empty_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPartEmptyFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even if every child id is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so a break reports the first missing one. For
      // example, a layout with icon but no message reports message, and title is never checked.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // Written with the fully qualified R, which is the same class as the imported R, so this is
      // the same id used by the other bindings.
      id = com.brivirel.scanner.app.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, com.brivirel.scanner.app.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast again because the constructor takes a ConstraintLayout; the cast above
      // has already guaranteed it succeeds.
      return new LibPartEmptyFolderBinding((ConstraintLayout) rootView);
    }
    // Only a break leads here, and id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
