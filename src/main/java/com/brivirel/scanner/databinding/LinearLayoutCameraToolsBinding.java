/*
 * Wraps the camera toolbar layout so callers reach its views through final fields instead of
 * repeated lookups. inflate builds the view tree from linear_layout_camera_tools and hands the
 * root to bind. bind looks up each required child in a fixed order, casts the root to
 * LinearLayout, and passes the found views to the constructor. Either entry point yields a binding
 * with every field set, or throws.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LinearLayoutCameraToolsBinding implements ViewBinding {
  @NonNull
  public final Space afterFlashSpace;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView captureImageView;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final ImageView flashImageView;

  @NonNull
  public final ImageView gridImageView;

  @NonNull
  public final ImageView navigationImageView;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees they are
   * non-null and come from one tree.
   */
  public LinearLayoutCameraToolsBinding(@NonNull Space afterFlashSpace,
      @NonNull LinearLayout linearLayout, @NonNull ImageView captureImageView,
      @NonNull ImageView filterImageView, @NonNull ImageView flashImageView,
      @NonNull ImageView gridImageView, @NonNull ImageView navigationImageView) {
    this.afterFlashSpace = afterFlashSpace;
    this.linearLayout = linearLayout;
    this.captureImageView = captureImageView;
    this.filterImageView = filterImageView;
    this.flashImageView = flashImageView;
    this.gridImageView = gridImageView;
    this.navigationImageView = navigationImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the same object as the linearLayout field, so either can be used.
    return linearLayout;
  }

  @NonNull
  public static LinearLayoutCameraToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutCameraToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's layout params, while
    // attaching is done separately so that root is always the layout's own root and never the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.linear_layout_camera_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutCameraToolsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this order, and the first missing one decides the message. If flashImageView
    // is absent, id still holds R.id.flashImageView at the break, so the exception names that
    // entry (for example "<package>:id/flashImageView") and the views found earlier are dropped.
    missingId: {
      id = R.id.afterFlashSpace;
      Space afterFlashSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (afterFlashSpace == null) {
        break missingId;
      }

      id = R.id.afterGridSpace;
      Space afterGridSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (afterGridSpace == null) {
        break missingId;
      }

      // The cast comes after the two Space checks, so a missing space is reported first. If both
      // spaces are present, a root that is not a LinearLayout fails here with a ClassCastException
      // rather than the missing-view message.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.captureImageView;
      ImageView captureImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureImageView == null) {
        break missingId;
      }

      id = R.id.filterImageView;
      ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.flashImageView;
      ImageView flashImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashImageView == null) {
        break missingId;
      }

      id = R.id.gridImageView;
      ImageView gridImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gridImageView == null) {
        break missingId;
      }

      id = R.id.navigationImageView;
      ImageView navigationImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationImageView == null) {
        break missingId;
      }

      return new LinearLayoutCameraToolsBinding(afterFlashSpace, linearLayout,
          captureImageView, filterImageView, flashImageView, gridImageView,
          navigationImageView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
