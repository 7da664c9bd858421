/*
 * Creates a binding for the activity_tutorial layout, either by inflating it or from an existing
 * root. Both inflate overloads call bind. bind searches the root's children for each required id
 * in turn and throws with the name of the first one absent.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivirel.scanner.app.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root field is public, so it can be read
   * directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewPager viewPager;

  public ActivityTutorialBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CircleIndicator indicator, @NonNull final SurfaceView surfaceView,
      @NonNull final ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.surfaceView = surfaceView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes yield no LayoutParams until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the LayoutParams while inflate
    // still returns the inflated root that bind needs.
    final View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull final View rootView) {
    // Each required child is checked in layout order; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.indicator;
      // findChildViewById searches only under rootView, and it returns null when rootView is not a
      // ViewGroup.
      CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, indicator, surfaceView,
          viewPager);
    }
    // For example, with viewPager absent, id is R.id.viewPager at the break and the message ends
    // in that id's package:id/name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
