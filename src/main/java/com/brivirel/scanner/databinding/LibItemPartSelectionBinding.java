/*
 * Binds the lib_item_part_selection layout, whose root must be a FrameLayout; no children are
 * looked up. Both inflate overloads inflate the layout and pass its root to bind. bind validates
 * the root and exposes that one FrameLayout through two fields.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;

public final class LibItemPartSelectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView when built by bind, so changes made through
   * either field affect the one view.
   */
  @NonNull
  public final FrameLayout contentView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public LibItemPartSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public static LibItemPartSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemPartSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lib_item_part_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemPartSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. The result is passed as both
    // constructor arguments, so rootView and contentView are identical.
    FrameLayout contentView = (FrameLayout) rootView;

    return new LibItemPartSelectionBinding(contentView, contentView);
  }
}
