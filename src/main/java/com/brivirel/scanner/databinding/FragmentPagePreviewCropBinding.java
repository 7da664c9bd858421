/*
 * Wraps the fragment_page_preview_crop layout, whose root is a CoordinatorLayout, in one object
 * holding typed references to its crop editor, progress frame, bottom view, inner constraint
 * layout and a nested binding for the crop panel. The inflate overloads create the tree and hand
 * its root to bind, which looks up each child in a fixed order and builds the binding only when
 * every one is found. The first id that is not found ends the lookup and is reported in a
 * NullPointerException. rootView and coordinatorLayout refer to the same root object.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.crop.CropEditorView;

public final class FragmentPagePreviewCropBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding for the crop panel, built from the view found under R.id.cropPanelLayout rather
   * than from fields looked up here.
   */
  @NonNull
  public final LayoutCropPanelBinding cropPanelBinding;

  @NonNull
  public final CropEditorView cropView;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Same object as rootView; bind passes the one cast root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public FragmentPagePreviewCropBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout constraintLayout,
      @NonNull LayoutCropPanelBinding cropPanelBinding, @NonNull CropEditorView cropView,
      @NonNull FrameLayout progressLayout, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.cropPanelBinding = cropPanelBinding;
    this.cropView = cropView;
    this.progressLayout = progressLayout;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagePreviewCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagePreviewCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root pointing at the new layout,
    // since inflating with true returns the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_page_preview_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagePreviewCropBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the error path after the block names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cropPanelLayout;
      View cropPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropPanelLayout == null) {
        break missingId;
      }
      // The nested binding is built only after its container view is confirmed non-null.
      LayoutCropPanelBinding cropPanelBinding = LayoutCropPanelBinding.bind(cropPanelLayout);

      id = R.id.cropView;
      // The cast requires the view under R.id.cropView to be a CropEditorView; a different type
      // throws ClassCastException rather than the missing-view exception.
      CropEditorView cropView = (CropEditorView) ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // No lookup is needed here because this is the root itself; a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new FragmentPagePreviewCropBinding((CoordinatorLayout) rootView, bottomView,
          constraintLayout, cropPanelBinding, cropView, progressLayout, coordinatorLayout);
    }
    // Reached only through a break, with id holding the first id not found, for example
    // R.id.progressLayout when all earlier views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
