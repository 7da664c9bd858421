/*
 * Wraps a layout with no child lookups: inflate builds lib_empty_item, and bind accepts any
 * non-null root view as it is.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;

public final class LibEmptyItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public LibEmptyItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LibEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, goes to bind; a given
    // parent only supplies layout params before the explicit addView.
    View root = inflater.inflate(R.layout.lib_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unlike the date item binding, no cast is applied, so a root of any View type is accepted.
    return new LibEmptyItemBinding(rootView);
  }
}
