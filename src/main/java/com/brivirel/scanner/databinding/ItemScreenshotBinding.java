/*
 * Binds item_screenshot, whose FrameLayout root must contain checkedView and image. bind finds
 * them with ViewBindings.findChildViewById in that order. It then returns a binding that exposes
 * the root twice, as rootView and as contentView. The first missing child yields a
 * NullPointerException with its resource name.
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

public final class ItemScreenshotBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView when the binding is built by bind, which passes the
   * one cast root for both arguments.
   */
  @NonNull
  public final FrameLayout contentView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public ItemScreenshotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public static ItemScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenshotBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.checkedView;
      ImageView checkedView = ViewBindings.findChildViewById(rootView, R.id.checkedView);
      if (checkedView == null) {
        break missingId;
      }
      // This image id comes from a library R class rather than com.brivirel.scanner.app.R, but it
      // must still be present in this layout.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast with a ClassCastException after both
      // children have been found.
      FrameLayout contentView = (FrameLayout) rootView;

      return new ItemScreenshotBinding((FrameLayout) rootView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
