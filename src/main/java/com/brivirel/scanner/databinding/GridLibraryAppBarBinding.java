/*
 * Binds R.layout.grid_library_app_bar. inflate creates the tree, and bind casts the root to
 * AppBarLayout. It then requires the collapsing toolbar layout, the MaterialToolbar and the
 * EditText by id and keeps all three as fields. A missing id throws NullPointerException with its
 * resource name.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class GridLibraryAppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText toolbarEditText;

  public GridLibraryAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull MaterialToolbar toolbar,
      @NonNull EditText toolbarEditText) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.toolbarEditText = toolbarEditText;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLibraryAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLibraryAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the AppBarLayout itself and not parent. Adding
    // it afterwards through attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_library_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLibraryAppBarBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // Here the root cast comes before any lookup. A root that is not an AppBarLayout fails with
      // ClassCastException even when child views are also missing.
      AppBarLayout rootView0 = (AppBarLayout) rootView;

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbarLayout);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // toolbarEditText is checked last, so it is reported only when the collapsing layout and the
      // toolbar were both found.
      id = R.id.toolbarEditText;
      EditText toolbarEditText = ViewBindings.findChildViewById(rootView, R.id.toolbarEditText);
      if (toolbarEditText == null) {
        break missingId;
      }

      return new GridLibraryAppBarBinding(rootView0, collapsingToolbarLayout, toolbar,
          toolbarEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
