/*
 * Binds the item_filter layout, whose root must be a LinearLayout holding filterImageView and
 * filterTextView. inflate builds the view tree and passes it to bind, which checks the two
 * children in that order. bind then either returns a binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

/**
 * Binding for item_filter. It holds only its root view; bind checks the inflated layout.
 */
public final class ItemFilterBinding implements ViewBinding {
  /**
   * Not final: bind sets it just after the no-argument constructor runs, so it is null until that
   * assignment.
   */
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the layout params, while root
    // stays the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.filterImageView;
      ImageView filterImageView = ViewBindings.do_(R.id.filterImageView, rootView);
      if (filterImageView == null) {
        break missingId;
      }
      id = R.id.filterTextView;
      TextView filterTextView = ViewBindings.do_(R.id.filterTextView, rootView);
      if (filterTextView == null) {
        break missingId;
      }

      // Checks the root view type.
      LinearLayout layout = (LinearLayout) rootView;
      ItemFilterBinding binding = new ItemFilterBinding();
      binding.rootView = layout;
      return binding;
    }
    // getResourceName gives the full resource name, of the form package:id/filterTextView, so the
    // message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
