/*
 * Binds a tip layout with a ConstraintLayout root, inflated from ocr_tip_layout. inflate creates
 * the tree and optionally attaches it, then bind validates the required children before wrapping
 * the root. The private constructor means an instance exists only after those checks.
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
import com.google.android.material.button.MaterialButton;

/**
 * Holds only the root view; bind checks the close button, long-tap image, header and a ConstraintLayout
 * root.
 */
public final class OcrTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so only bind creates instances.
   */
  private OcrTipLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ocr_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrTipLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // A null result breaks out with id still holding the id just looked up. If closeView is
      // present but longTapImageView is absent, the message names longTapImageView and
      // tipHeaderView is never checked.
      id = R.id.closeView;
      // The view at closeView must be a MaterialButton. Another type throws ClassCastException
      // rather than the missing-view message.
      MaterialButton closeView = (MaterialButton) ViewBindings.do_(id, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.longTapImageView;
      ImageView longTapImageView = (ImageView) ViewBindings.do_(id, rootView);
      if (longTapImageView == null) {
        break missingId;
      }

      id = R.id.tipHeaderView;
      TextView tipHeaderView = (TextView) ViewBindings.do_(id, rootView);
      if (tipHeaderView == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new OcrTipLayoutBinding(root);
    }
    // The resource name of the last assigned id becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
