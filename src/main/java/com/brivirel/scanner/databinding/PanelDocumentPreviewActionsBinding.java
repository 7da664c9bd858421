/*
 * Connects the panel_document_preview_actions layout to typed fields. Either inflate method builds
 * the view tree from that layout and passes its root to bind. bind looks up nine required children
 * by resource ID in a fixed order and stops at the first one that is absent. Eight
 * MaterialTextView children become public final fields, while the LinearLayout actionsPanelView is
 * checked but not kept. The root must be a HorizontalScrollView, and bind casts it only after
 * every lookup has succeeded.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class PanelDocumentPreviewActionsBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final MaterialTextView addPageImageView;

  @NonNull
  public final MaterialTextView brightnessImageView;

  @NonNull
  public final MaterialTextView cropImageView;

  @NonNull
  public final MaterialTextView filterImageView;

  @NonNull
  public final MaterialTextView highlightImageView;

  @NonNull
  public final MaterialTextView reorderImageView;

  @NonNull
  public final MaterialTextView rotateImageView;

  @NonNull
  public final MaterialTextView signImageView;

  public PanelDocumentPreviewActionsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull MaterialTextView addPageImageView,
      @NonNull MaterialTextView brightnessImageView,
      @NonNull MaterialTextView cropImageView, @NonNull MaterialTextView filterImageView,
      @NonNull MaterialTextView highlightImageView, @NonNull MaterialTextView reorderImageView,
      @NonNull MaterialTextView rotateImageView, @NonNull MaterialTextView signImageView) {
    this.rootView = rootView;
    this.addPageImageView = addPageImageView;
    this.brightnessImageView = brightnessImageView;
    this.cropImageView = cropImageView;
    this.filterImageView = filterImageView;
    this.highlightImageView = highlightImageView;
    this.reorderImageView = reorderImageView;
    this.rotateImageView = rotateImageView;
    this.signImageView = signImageView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelDocumentPreviewActionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; each lookup assigns it before its null test, so after a
    // break it names the view that was absent.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block, so success returns inside
    // it and every failure reaches the one shared throw.
    missingId: {
      id = R.id.actionsPanelView;
      LinearLayout actionsPanelView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // bind needs actionsPanelView to succeed even though no field keeps it.
      if (actionsPanelView == null) {
        break missingId;
      }

      id = R.id.addPageImageView;
      MaterialTextView addPageImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (addPageImageView == null) {
        break missingId;
      }

      id = R.id.brightnessImageView;
      MaterialTextView brightnessImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessImageView == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      MaterialTextView cropImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.filterImageView;
      MaterialTextView filterImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.highlightImageView;
      MaterialTextView highlightImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (highlightImageView == null) {
        break missingId;
      }

      id = R.id.reorderImageView;
      MaterialTextView reorderImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (reorderImageView == null) {
        break missingId;
      }

      id = R.id.rotateImageView;
      MaterialTextView rotateImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (rotateImageView == null) {
        break missingId;
      }

      id = R.id.signImageView;
      MaterialTextView signImageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (signImageView == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      HorizontalScrollView root = (HorizontalScrollView) rootView;
      return new PanelDocumentPreviewActionsBinding(root, addPageImageView,
          brightnessImageView, cropImageView, filterImageView, highlightImageView,
          reorderImageView, rotateImageView, signImageView);
    }
    // Example: if addPageImageView exists but brightnessImageView is absent, id still holds
    // R.id.brightnessImageView and the message names that resource; the views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PanelDocumentPreviewActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelDocumentPreviewActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here and done separately below, so the returned view is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.panel_document_preview_actions, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }
}
