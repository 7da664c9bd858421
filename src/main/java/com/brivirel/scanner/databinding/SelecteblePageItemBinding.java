/*
 * View binding for a page item layout whose root is a FrameLayout. inflate builds the view tree
 * and passes it to bind, which checks that three required children exist before wrapping the root.
 * If a child is missing, binding stops with an exception that names that child's resource.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class SelecteblePageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public SelecteblePageItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SelecteblePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecteblePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added explicitly below. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.selecteble_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecteblePageItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so breaking out leaves id
    // pointing at the first child that was not found.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      RoundedTextView numberTextView = ViewBindings.findChildViewById(rootView, R.id.numberTextView);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.selectImageView;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, R.id.selectImageView);
      if (selectImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new SelecteblePageItemBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
