/*
 * Binds the multi-file export layout, whose LinearLayout root holds two FrameLayout containers, to
 * typed fields. inflate inflates the layout and delegates to bind. bind requires both containers
 * by id and throws naming the first one absent.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentMultiFilesExportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final FrameLayout receiversLayout;

  /**
   * Stores the views without checking them; the presence checks happen only in bind.
   */
  public FragmentMultiFilesExportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout infoLayout,
      @NonNull FrameLayout receiversLayout) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.receiversLayout = receiversLayout;
  }

  @NonNull
  public static FragmentMultiFilesExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiFilesExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView so that bind
    // receives the layout root, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_multi_files_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiFilesExportBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.infoLayout;
      FrameLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.receiversLayout;
      // Lookup order decides which id an error reports: if both containers are missing, infoLayout
      // is named.
      FrameLayout receiversLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiversLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new FragmentMultiFilesExportBinding(rootLayout, infoLayout, receiversLayout);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
