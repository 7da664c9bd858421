/*
 * Binds a small export info layout, a close image and a header text under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up closeView and then headerTextView, and throws
 * with the name of the first one it cannot find.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentExportMultiDocsInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView headerTextView;

  public FragmentExportMultiDocsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.headerTextView = headerTextView;
  }

  @NonNull
  public static FragmentExportMultiDocsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportMultiDocsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, because attaching through the inflater would make it
    // return parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_export_multi_docs_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportMultiDocsInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, R.id.headerTextView);
      if (headerTextView == null) {
        break missingId;
      }

      // Reached only when both lookups found their views. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentExportMultiDocsInfoBinding((LinearLayout) rootView, closeView,
          headerTextView);
    }
    // If closeView is absent, id still holds R.id.closeView, because the second assignment was
    // never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
