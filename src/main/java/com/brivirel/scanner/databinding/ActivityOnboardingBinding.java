/*
 * Inflates or wraps the activity_onboarding layout and exposes its page indicator, next control,
 * overlay, surface view and ViewPager2, plus the ConstraintLayout root under two fields. bind
 * checks child ids in a fixed order inside a labelled block and breaks out at the first one not
 * found, so the id variable names it in the thrown NullPointerException. nextTextView must be
 * present for bind to succeed, but the binding keeps no field for it. Both inflate overloads end
 * in bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.getpremium.RoundedView;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind passes its cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RoundedView nextView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each view as given; bind supplies the root twice, once for rootView and once for
   * rootLayout.
   */
  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull RoundedView nextView, @NonNull View overlay,
      @NonNull ConstraintLayout rootLayout, @NonNull SurfaceView surfaceView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.nextView = nextView;
    this.overlay = overlay;
    this.rootLayout = rootLayout;
    this.surfaceView = surfaceView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout root for bind. The parent is
   * attached afterwards through addView, which requires parent to be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      // findChildViewById looks only below the root, not at the root itself. If the root is not a
      // ViewGroup, it returns null, and indicator becomes the reported id.
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      // Required for bind to succeed even though the binding has no field for it. Removing this
      // view from the layout makes bind throw with this id.
      id = R.id.nextTextView;
      TextView nextTextView = ViewBindings.findChildViewById(rootView, R.id.nextTextView);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.nextView;
      RoundedView nextView = ViewBindings.findChildViewById(rootView, R.id.nextView);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      // The cast comes after overlay's check, so a root of another type fails with
      // ClassCastException only once indicator through overlay have all been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, R.id.surfaceView);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, indicator, nextView,
          overlay, rootLayout, surfaceView, viewPager);
    }
    // Example: if surfaceView and viewPager are both absent, the break happens at surfaceView, so
    // the message names only surfaceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
