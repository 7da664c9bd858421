/*
 * Binds R.layout.camera_preview_page_item, requiring closeView as an ImageView and cropView as a
 * PhotoView below its FrameLayout root. The constructor and rootView are public, so a binding can
 * also be built around a root without bind's checks.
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
import com.brivirel.scanner.preview.ocr.zoom.PhotoView;

public final class CameraPreviewPageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CameraPreviewPageItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewPageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // closeView is checked first, so if both views are absent the message names closeView.
      id = R.id.closeView;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.cropView;
      PhotoView cropView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, an error distinct
      // from the missing-ID one below.
      return new CameraPreviewPageItemBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CameraPreviewPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_preview_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
