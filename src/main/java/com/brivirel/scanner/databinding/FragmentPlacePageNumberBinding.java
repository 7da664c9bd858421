/*
 * Wraps the fragment_place_page_number layout in one object with typed references to its close,
 * done and tune image views, the NumberPlaceImageView that shows the page, and a nested binding
 * for the bottom page-number panel. Both inflate overloads inflate the layout detached and pass
 * the root to bind, which verifies each required view in order and returns the binding only when
 * all are present. A view that is not found stops the lookup, and its resource name goes into a
 * NullPointerException. The description text view is required by bind but is not kept.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;

public final class FragmentPlacePageNumberBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Nested binding built from the view found under R.id.bottomPanelLayout.
   */
  @NonNull
  public final LayoutEditPageNumberPanelBinding editPageNumberPanelBinding;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView doneImageView;

  /**
   * bind casts this view to NumberPlaceImageView, so the layout must declare that class under
   * R.id.pageImageView.
   */
  @NonNull
  public final NumberPlaceImageView pageImageView;

  @NonNull
  public final ImageView tuneImageView;

  public FragmentPlacePageNumberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutEditPageNumberPanelBinding editPageNumberPanelBinding,
      @NonNull ImageView closeImageView, @NonNull ImageView doneImageView,
      @NonNull NumberPlaceImageView pageImageView, @NonNull ImageView tuneImageView) {
    this.rootView = rootView;
    this.editPageNumberPanelBinding = editPageNumberPanelBinding;
    this.closeImageView = closeImageView;
    this.doneImageView = doneImageView;
    this.pageImageView = pageImageView;
    this.tuneImageView = tuneImageView;
  }

  @NonNull
  public static FragmentPlacePageNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacePageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and added afterwards so that bind receives the new root, not the parent
    // that inflating with true would return; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_place_page_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacePageNumberBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error message names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.bottomPanelLayout;
      View bottomPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelLayout == null) {
        break missingId;
      }
      // Built only after bottomPanelLayout is confirmed non-null.
      LayoutEditPageNumberPanelBinding editPageNumberPanelBinding = LayoutEditPageNumberPanelBinding.bind(bottomPanelLayout);

      id = R.id.closeImageView;
      ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // descriptionTextView is checked so that a layout without it fails here, but the binding
      // does not keep it.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.doneImageView;
      ImageView doneImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doneImageView == null) {
        break missingId;
      }

      id = R.id.pageImageView;
      NumberPlaceImageView pageImageView = (NumberPlaceImageView) ViewBindings.findChildViewById(rootView, id);
      if (pageImageView == null) {
        break missingId;
      }

      // The root cast runs before the tune lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException before tuneImageView is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.tuneImageView;
      ImageView tuneImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tuneImageView == null) {
        break missingId;
      }

      return new FragmentPlacePageNumberBinding(coordinatorLayout,
          editPageNumberPanelBinding, closeImageView, doneImageView, pageImageView, tuneImageView);
    }
    // For example, if every view up to pageImageView exists but tuneImageView does not, id holds
    // R.id.tuneImageView and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
