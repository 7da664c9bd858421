/*
 * Binds the help fragment layout, whose root is a single FrameLayout, to typed fields. inflate
 * loads the layout and passes the view to bind, which casts the root and exposes it as both
 * rootView and container. Callers get a binding from inflate or bind and then use getRoot or
 * container.
 */
package com.brivirel.android.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.android.web.WebResourceIds;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public FragmentHelpBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is always inflated without attaching, and the root is added with addView below
    // instead, so attachToParent set to true needs a non-null parent.
    final View root = inflater.inflate(WebResourceIds.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    final FrameLayout rootViewAsFrameLayout = (FrameLayout) rootView;

    // container is the same object as the root and is not a child found by id.
    final FrameLayout container = rootViewAsFrameLayout;

    return new FragmentHelpBinding((FrameLayout) rootView, container);
  }
}
