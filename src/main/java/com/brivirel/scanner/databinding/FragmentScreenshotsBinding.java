/*
 * Wraps the screenshots layout, rooted in a CoordinatorLayout, in a typed binding. It holds the
 * app bar, the toolbar, a LibraryRecyclerView and a nested binding for the empty-state part.
 * inflate builds the tree and sends it to bind. bind looks up four children, wraps the empty-state
 * view in its own binding, and throws naming the first id not found.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.library.LibraryRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentScreenshotsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is a binding object rather than a view; ScreenshotPartEmptyBinding.bind produces it from
   * the view found under emptyScreenshotsView.
   */
  @NonNull
  public final ScreenshotPartEmptyBinding emptyScreenshots;

  @NonNull
  public final LibraryRecyclerView recyclerView;

  /**
   * Holds the same object as rootView, taken from the root cast rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentScreenshotsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ScreenshotPartEmptyBinding emptyScreenshots,
      @NonNull LibraryRecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyScreenshots = emptyScreenshots;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Adding happens afterwards when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_screenshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenshotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyScreenshotsView;
      // Looked up as a plain View because it is only handed to the nested binding's bind below.
      View emptyScreenshotsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenshotsView == null) {
        break missingId;
      }
      ScreenshotPartEmptyBinding emptyScreenshots = ScreenshotPartEmptyBinding.bind(emptyScreenshotsView);

      id = R.id.recyclerView;
      LibraryRecyclerView recyclerView = (LibraryRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.recyclerView. The cast needs rootView to be a
      // CoordinatorLayout and throws ClassCastException otherwise, before toolbar is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentScreenshotsBinding((CoordinatorLayout) rootView, appBarLayout,
          emptyScreenshots, recyclerView, coordinatorLayout, toolbar);
    }
    // Reached only via break; getResourceName renders the stored int id as a package:type/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
