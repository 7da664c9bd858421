/*
 * Binds R.layout.indicators_linear_layout, a LinearLayout with five page indicator views that bind
 * requires by id and stores as fields. inflate creates the tree and passes its root to bind. The
 * first absent id ends in NullPointerException with its resource name, and the root is reachable
 * only through getRoot.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class IndicatorsLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and lookups are all ordered alphabetically by name, so they run
   * fifth, first, fourth, second, third rather than in page order.
   */
  @NonNull
  public final View fifthPageIndicator;

  @NonNull
  public final View firstPageIndicator;

  @NonNull
  public final View fourthPageIndicator;

  @NonNull
  public final View secondPageIndicator;

  @NonNull
  public final View thirdPageIndicator;

  /**
   * A caller building this directly must pass the views in that alphabetical order. Passing them
   * in page order still compiles but puts the first page's view into fifthPageIndicator.
   */
  public IndicatorsLinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View fifthPageIndicator,
      @NonNull View firstPageIndicator, @NonNull View fourthPageIndicator,
      @NonNull View secondPageIndicator, @NonNull View thirdPageIndicator) {
    this.rootView = rootView;
    this.fifthPageIndicator = fifthPageIndicator;
    this.firstPageIndicator = firstPageIndicator;
    this.fourthPageIndicator = fourthPageIndicator;
    this.secondPageIndicator = secondPageIndicator;
    this.thirdPageIndicator = thirdPageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorsLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not parent, reaches bind. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.indicators_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorsLinearLayoutBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // fifthPageIndicator is checked first, so whenever it is among several missing indicators, it
    // is the one reported.
    missingId: {
      id = R.id.fifthPageIndicator;
      View fifthPageIndicator = ViewBindings.do_(R.id.fifthPageIndicator, rootView);
      if (fifthPageIndicator == null) {
        break missingId;
      }

      id = R.id.firstPageIndicator;
      View firstPageIndicator = ViewBindings.do_(R.id.firstPageIndicator, rootView);
      if (firstPageIndicator == null) {
        break missingId;
      }

      id = R.id.fourthPageIndicator;
      View fourthPageIndicator = ViewBindings.do_(R.id.fourthPageIndicator, rootView);
      if (fourthPageIndicator == null) {
        break missingId;
      }

      id = R.id.secondPageIndicator;
      View secondPageIndicator = ViewBindings.do_(R.id.secondPageIndicator, rootView);
      if (secondPageIndicator == null) {
        break missingId;
      }

      id = R.id.thirdPageIndicator;
      View thirdPageIndicator = ViewBindings.do_(R.id.thirdPageIndicator, rootView);
      if (thirdPageIndicator == null) {
        break missingId;
      }

      // Cast after all five lookups, so a root of another class fails here with
      // ClassCastException.
      LinearLayout rootView0 = (LinearLayout) rootView;

      return new IndicatorsLinearLayoutBinding(rootView0, fifthPageIndicator, firstPageIndicator,
          fourthPageIndicator, secondPageIndicator, thirdPageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
