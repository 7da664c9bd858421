/*
 * Connects the reorder_image_item layout. inflate creates the tree and passes its root to bind,
 * which tests three children in turn and stops at the first absent one. A cast checks that the
 * root is a ConstraintLayout, but the root is stored and returned as a plain View.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

/**
 * Keeps the root and the foreground view of a reorder item; the image and number views must exist but are
 * not stored.
 */
public final class ReorderImageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child kept; it is the non-null value bind obtained for R.id.foregroundView.
   */
  @NonNull
  public final View foregroundView;

  public ReorderImageItemBinding(@NonNull View rootView, @NonNull View foregroundView) {
    this.rootView = rootView;
    this.foregroundView = foregroundView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderImageItemBinding bind(@NonNull View rootView) {
    // Set just before each break to the ID that failed, so the shared throw after the block names
    // it; on the success path it stays unassigned and bind returns first.
    int id;
    missingId: {
      View foregroundView = ViewBindings.do_(R.id.foregroundView, rootView);
      if (foregroundView == null) {
        id = R.id.foregroundView;
        break missingId;
      }

      ImageView imageView = (ImageView) ViewBindings.do_(R.id.imageView, rootView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      TextView numberTextView = (TextView) ViewBindings.do_(R.id.numberTextView, rootView);
      if (numberTextView == null) {
        id = R.id.numberTextView;
        break missingId;
      }

      // The cast only enforces the root type; the constructor takes a View, so the narrower type
      // is not kept.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ReorderImageItemBinding(root, foregroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReorderImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but is attached only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reorder_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
