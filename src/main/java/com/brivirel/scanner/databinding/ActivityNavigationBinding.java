/*
 * Inflates or wraps the activity_navigation layout and checks that its banner container and
 * navigation host container exist under a ConstraintLayout root. bind looks up the two ids in
 * order and leaves a labelled block at the first null result, so the id variable names the missing
 * view in the thrown NullPointerException. When both views are found, the root is cast and passed
 * to the constructor along with them.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Both rootView and rootLayout are the argument to bind cast to ConstraintLayout, so the two
   * fields refer to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer,
      @NonNull FragmentContainerView navHostFragmentContainer,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false and attached by addView afterwards, so bind gets the layout
   * root rather than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById searches the root's descendants but not the root itself. It returns null
      // when the root is not a ViewGroup, and in that case bannerContainer is the id reported.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.navHostFragmentContainer);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      // rootLayout is the cast root and not a lookup result. A root that is not a ConstraintLayout
      // throws ClassCastException here, after both lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityNavigationBinding((ConstraintLayout) rootView, bannerContainer,
          navHostFragmentContainer, rootLayout);
    }
    // Reached only by a break. For example, a layout that lacks navHostFragmentContainer passes
    // the first check and reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
