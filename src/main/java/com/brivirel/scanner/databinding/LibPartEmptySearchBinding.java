/*
 * Binds the lib_part_empty_search layout. inflate builds the view and calls bind, which first
 * requires a ConstraintLayout root and then the child ids library_empty_search_icon and message.
 * On success the binding holds only the root, and getRoot returns it as a ConstraintLayout. A
 * missing id throws a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LibPartEmptySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LibPartEmptySearchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibPartEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPartEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.lib_part_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPartEmptySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing id is reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is updated ahead of each lookup, so when the icon is absent the error names
      // library_empty_search_icon and message is never looked up.
      id = R.id.library_empty_search_icon;
      ImageView libraryEmptySearchIcon = ViewBindings.findChildViewById(rootView, R.id.library_empty_search_icon);
      if (libraryEmptySearchIcon == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so this id matches the
      // message id used elsewhere.
      id = com.brivirel.scanner.app.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, com.brivirel.scanner.app.R.id.message);
      if (message == null) {
        break missingId;
      }

      // The second cast repeats the check above and cannot fail at this point; neither child view
      // is kept.
      return new LibPartEmptySearchBinding((ConstraintLayout) rootView);
    }
    // Reached only through a break; getResourceName turns the missing id into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
