/*
 * Binds R.layout.crop_zones_layout by checking that an addCropZoneView child exists and then
 * storing the FrameLayout root twice, as rootView and as containerView. Because both fields refer
 * to the same view, changes made through containerView act on the root that getRoot returns.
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

public final class CropZonesLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set by bind to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout containerView;

  public CropZonesLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropZonesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addCropZoneView;
      // No cast is written: findChildViewById is generic, so the result is typed as ImageView by
      // inference, and a view of another type throws ClassCastException on assignment.
      ImageView addCropZoneView = ViewBindings.findChildViewById(rootView, id);
      if (addCropZoneView == null) {
        break missingId;
      }

      FrameLayout containerView = (FrameLayout) rootView;

      return new CropZonesLayoutBinding(containerView, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CropZonesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropZonesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached, attach if asked, then bind.
    View root = inflater.inflate(R.layout.crop_zones_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
