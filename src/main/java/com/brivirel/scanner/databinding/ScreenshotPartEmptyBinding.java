/*
 * Connects the screenshot_part_empty layout. inflate builds it, and bind requires an icon
 * ImageView and a message TextView under a ConstraintLayout root, keeping only the root.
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
import com.brivirel.scanner.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenshotPartEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ScreenshotPartEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotPartEmptyBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods shown, this one casts the root before any lookup, so a root of
    // the wrong type throws ClassCastException even when children are missing.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // A failed lookup breaks out of this block to the shared throw, carrying the ID that failed in
    // id.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      // Reuses the root cast made before the lookups.
      return new ScreenshotPartEmptyBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenshotPartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotPartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R is written fully qualified here, and it is the same class as the imported
    // com.brivirel.scanner.app.R.
    View root = inflater.inflate(com.brivirel.scanner.app.R.layout.screenshot_part_empty, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
