/*
 * Inflates page_export_counter_layout and exposes only its LinearLayout root. bind confirms that
 * counterTextView and limitTextView exist below the root and throws a NullPointerException with
 * the first absent id's name. It stores neither view. The constructor is public and takes only the
 * root, so building an instance directly skips those checks.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class PageExportCounterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public PageExportCounterLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PageExportCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExportCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_export_counter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExportCounterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // counterTextView is checked before limitTextView, so when both are missing the message names
    // counterTextView.
    missingId: {
      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.limitTextView;
      // Fetched as RoundedTextView, so a view of another class with this id throws
      // ClassCastException here instead of the missing-view exception.
      RoundedTextView limitTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after both ids are found.
      LinearLayout root = (LinearLayout) rootView;
      return new PageExportCounterLayoutBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
