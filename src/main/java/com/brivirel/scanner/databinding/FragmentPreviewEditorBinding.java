/*
 * Wraps the fragment_preview_editor layout in one object holding the GPUImageView that renders the
 * page, an overlay image view, and nested bindings for the filter bar, rotate panel and brightness
 * panel. The constructor and root field are private, so instances come only from bind, called
 * directly or through inflate, and the root is reached through getRoot. bind fetches each child by
 * id with ViewBindings.do_ in a fixed order and throws a NullPointerException naming the first id
 * that yields null.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class FragmentPreviewEditorBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterBarBinding filtersLayout;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final GPUImageView pageView;

  @NonNull
  public final RotateLayoutBinding rotateLayout;

  /**
   * Built from the view under R.id.tuneLayout, though its type is BrightnessLayoutBinding.
   */
  @NonNull
  public final BrightnessLayoutBinding tuneLayout;

  /**
   * Private, so the only way to get an instance is bind, which checks every view before calling
   * it.
   */
  private FragmentPreviewEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterBarBinding filtersLayout, @NonNull ImageView overlayImageView,
      @NonNull GPUImageView pageView, @NonNull RotateLayoutBinding rotateLayout,
      @NonNull BrightnessLayoutBinding tuneLayout) {
    this.rootView = rootView;
    this.filtersLayout = filtersLayout;
    this.overlayImageView = overlayImageView;
    this.pageView = pageView;
    this.rotateLayout = rotateLayout;
    this.tuneLayout = tuneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that bind gets the new root, not the parent that
    // inflating with true returns; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preview_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewEditorBinding bind(@NonNull View rootView) {
    // id holds the id being fetched, which the error path reports after a break.
    int id;
    missingId: {
      id = R.id.filtersLayout;
      // ViewBindings.do_ takes the id first and the root second; a null result sends control to
      // the error path.
      View filtersLayout = ViewBindings.do_(id, rootView);
      if (filtersLayout == null) {
        break missingId;
      }
      // The nested binding is created only after its container is known to be non-null.
      FilterBarBinding filtersLayoutBinding = FilterBarBinding.bind(filtersLayout);

      id = R.id.overlayImageView;
      ImageView overlayImageView = (ImageView) ViewBindings.do_(id, rootView);
      if (overlayImageView == null) {
        break missingId;
      }

      id = R.id.pageView;
      // The cast requires the layout to declare a GPUImageView under this id; any other class
      // throws ClassCastException.
      GPUImageView pageView = (GPUImageView) ViewBindings.do_(id, rootView);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.rotateLayout;
      View rotateLayout = ViewBindings.do_(id, rootView);
      if (rotateLayout == null) {
        break missingId;
      }
      RotateLayoutBinding rotateLayoutBinding = RotateLayoutBinding.bind(rotateLayout);

      id = R.id.tuneLayout;
      View tuneLayout = ViewBindings.do_(id, rootView);
      if (tuneLayout == null) {
        break missingId;
      }
      BrightnessLayoutBinding tuneLayoutBinding = BrightnessLayoutBinding.bind(tuneLayout);

      // The root must be a ConstraintLayout; this cast runs only after every child has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentPreviewEditorBinding(root, filtersLayoutBinding, overlayImageView,
          pageView, rotateLayoutBinding, tuneLayoutBinding);
    }
    // For example, if rotateLayout is absent, id is R.id.rotateLayout and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
