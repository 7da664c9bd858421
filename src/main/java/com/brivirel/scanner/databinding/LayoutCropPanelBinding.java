/*
 * Binds the crop panel layout, exposing only its close and save text views plus the root. bind
 * checks the close, title and save ids in that order and throws a NullPointerException naming the
 * first one missing. The title view must exist but is not kept.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LayoutCropPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView saveView;

  /**
   * The root comes last in this constructor, unlike the field order, so positional callers must
   * match this signature.
   */
  public LayoutCropPanelBinding(@NonNull TextView closeView, @NonNull TextView saveView,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.saveView = saveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCropPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCropPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_crop_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCropPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.closeView;
      TextView closeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      // The title view is checked only for presence; its reference is dropped after this check.
      id = R.id.cropTitleView;
      TextView cropTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.cropTitleView);
      if (cropTitleView == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveView);
      if (saveView == null) {
        break missingId;
      }

      return new LayoutCropPanelBinding(closeView, saveView, rootLayout);
    }
    // If the close view exists but the title is absent, id here is R.id.cropTitleView, and that
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
