/*
 * Wraps an item_fullscreen_page layout whose root is itself a PhotoView with no required children,
 * so bind only checks the root and casts it.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemFullscreenPageBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  private ItemFullscreenPageBinding(@NonNull PhotoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the PhotoView itself, not parent; it is added
    // to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fullscreen_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenPageBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Checks the root view type.
    PhotoView photoView = (PhotoView) rootView;
    return new ItemFullscreenPageBinding(photoView);
  }
}
