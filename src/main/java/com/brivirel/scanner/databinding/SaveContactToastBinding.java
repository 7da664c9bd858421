/*
 * Connects the save_contact_toast layout, which needs a RelativeLayout root with checkView and
 * titleView children. inflate builds the tree, and bind checks the children in that order before
 * wrapping the root.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class SaveContactToastBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the RelativeLayout without getRoot, but it cannot be
   * reassigned.
   */
  @NonNull
  public final RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public SaveContactToastBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SaveContactToastBinding bind(@NonNull View rootView) {
    // Each check throws immediately rather than breaking to a shared throw, with the same effect:
    // the first absent view is the one named.
    ImageView checkView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.checkView);
    if (checkView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.checkView)));
    }

    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
    if (titleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.titleView)));
    }

    // The cast runs after both checks, so a wrong root type surfaces only when both children
    // exist.
    RelativeLayout root = (RelativeLayout) rootView;
    return new SaveContactToastBinding(root);
  }

  @NonNull
  public static SaveContactToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveContactToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_contact_toast, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
