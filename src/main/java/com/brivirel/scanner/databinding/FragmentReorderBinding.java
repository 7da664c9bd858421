/*
 * Wraps the fragment_reorder layout in one object with typed references to the pages RecyclerView,
 * a ViewStub for the loader, an inner FrameLayout and a nested binding for the reorder panel. The
 * inflate overloads inflate the layout detached and pass the root to bind, which checks each
 * required child in order and throws a NullPointerException naming the first id not found. The
 * root must be a CoordinatorLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentReorderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Found under R.id.loader; a ViewStub removes itself from the hierarchy when inflated, so this
   * field keeps pointing at the stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub loaderStub;

  @NonNull
  public final RecyclerView pagesRecyclerView;

  /**
   * Nested binding built from the view found under R.id.reorderPanelLayout.
   */
  @NonNull
  public final LayoutReorderPanelBinding reorderPanelBinding;

  @NonNull
  public final FrameLayout rootFrameLayout;

  public FragmentReorderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewStub loaderStub, @NonNull RecyclerView pagesRecyclerView,
      @NonNull LayoutReorderPanelBinding reorderPanelBinding,
      @NonNull FrameLayout rootFrameLayout) {
    this.rootView = rootView;
    this.loaderStub = loaderStub;
    this.pagesRecyclerView = pagesRecyclerView;
    this.reorderPanelBinding = reorderPanelBinding;
    this.rootFrameLayout = rootFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and added afterwards so that bind gets the new root rather than the
    // parent that inflating with true returns; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReorderBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.loader;
      ViewStub loaderStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (loaderStub == null) {
        break missingId;
      }

      id = R.id.pagesRecyclerView;
      RecyclerView pagesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.reorderPanelLayout;
      View reorderPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (reorderPanelLayout == null) {
        break missingId;
      }
      // Built only after the panel container is confirmed non-null.
      LayoutReorderPanelBinding reorderPanelBinding = LayoutReorderPanelBinding.bind(reorderPanelLayout);

      // Cast before the rootFrameLayout lookup, so a root of another type throws
      // ClassCastException before that view is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.rootFrameLayout;
      FrameLayout rootFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootFrameLayout == null) {
        break missingId;
      }

      return new FragmentReorderBinding(coordinatorLayout, loaderStub, pagesRecyclerView,
          reorderPanelBinding, rootFrameLayout);
    }
    // For example, with every view present except rootFrameLayout, id is R.id.rootFrameLayout and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
