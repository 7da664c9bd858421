/*
 * Binds the color panel layout, which nests two included sections: the filter and tune containers
 * are found by id and then bound through their own binding classes. inflate always goes through
 * bind. bind checks each required id in order and throws a NullPointerException naming the first
 * one that is absent. Any exception thrown by a nested bind propagates unchanged out of this
 * class's bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LayoutColorPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView cropTitleView;

  /**
   * Wraps the view found under R.id.filtersLayout. That section's child views are reached through
   * this nested binding, not through fields here.
   */
  @NonNull
  public final FilterLayoutBinding filtersBinding;

  @NonNull
  public final TextView saveView;

  /**
   * Wraps the view found under R.id.tuneLayout, the same way filtersBinding wraps the filter
   * section.
   */
  @NonNull
  public final TunePreviewLayoutBinding tuneBinding;

  public LayoutColorPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeView,
      @NonNull TextView cropTitleView, @NonNull FilterLayoutBinding filtersBinding,
      @NonNull TextView saveView, @NonNull TunePreviewLayoutBinding tuneBinding) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.cropTitleView = cropTitleView;
    this.filtersBinding = filtersBinding;
    this.saveView = saveView;
    this.tuneBinding = tuneBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false gives the root layout params for that parent without
    // attaching it. So attachToParent true requires a non-null parent for the addView that
    // follows.
    View root = inflater.inflate(R.layout.layout_color_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout before any lookup, so a root of another type fails with a
   * ClassCastException before any missing view is reported. It then checks close, title, filters,
   * save and tune in that order.
   */
  @NonNull
  public static LayoutColorPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.closeView;
      TextView closeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      // cropTitleView is looked up only to require that it exists; it is not stored in the
      // binding.
      id = R.id.cropTitleView;
      TextView cropTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.cropTitleView);
      if (cropTitleView == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      View filtersLayout = ViewBindings.findChildViewById(rootView, R.id.filtersLayout);
      if (filtersLayout == null) {
        break missingId;
      }
      // The nested bind runs only after its container was found, so it never receives null.
      FilterLayoutBinding filtersBinding = FilterLayoutBinding.bind(filtersLayout);

      id = R.id.saveView;
      TextView saveView = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveView);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.tuneLayout;
      View tuneLayout = ViewBindings.findChildViewById(rootView, R.id.tuneLayout);
      if (tuneLayout == null) {
        break missingId;
      }
      TunePreviewLayoutBinding tuneBinding = TunePreviewLayoutBinding.bind(tuneLayout);

      return new LayoutColorPanelBinding(rootLayout, closeView, cropTitleView,
          filtersBinding, saveView, tuneBinding);
    }
    // Only the first absent id is named. For example, a layout missing both saveView and
    // tuneLayout reports saveView, because that is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
