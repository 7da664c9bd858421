/*
 * Binds the tune_preview_layout, which pairs each of three adjustments (brightness, contrast and
 * detailing) with an AppCompatSeekBar, a title and a value TextView, plus a bottomGuideline view.
 * Either inflate overload leads to bind, which looks up all ten children with
 * ViewBindings.findChildViewById in a fixed order. If any is missing, bind throws a
 * NullPointerException naming the first one. The binding keeps the root, the guideline, the three
 * seek bars and the three value views as public final fields, so a built instance holds no null
 * field.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class TunePreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * It is held only as a View, so its concrete class is not checked here.
   */
  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final AppCompatSeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightnessValue;

  @NonNull
  public final AppCompatSeekBar contrastSeekBar;

  @NonNull
  public final TextView contrastValue;

  @NonNull
  public final AppCompatSeekBar detailingSeekBar;

  @NonNull
  public final TextView detailingValue;

  /**
   * Unlike the field order, rootView comes last in this parameter list; the call in bind must keep
   * the same order, because swapping two views of the same type would still compile.
   */
  public TunePreviewLayoutBinding(@NonNull View bottomGuideline,
      @NonNull AppCompatSeekBar brightnessSeekBar, @NonNull TextView brightnessValue,
      @NonNull AppCompatSeekBar contrastSeekBar, @NonNull TextView contrastValue,
      @NonNull AppCompatSeekBar detailingSeekBar, @NonNull TextView detailingValue,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessValue = brightnessValue;
    this.contrastSeekBar = contrastSeekBar;
    this.contrastValue = contrastValue;
    this.detailingSeekBar = detailingSeekBar;
    this.detailingValue = detailingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TunePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TunePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false; a true attachToParent then calls addView on parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.tune_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TunePreviewLayoutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error message can name it; for example, if contrastTitle
    // is absent, lookups stop right after contrastSeekBar and the message names contrastTitle.
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBar;
      AppCompatSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, R.id.brightnessSeekBar);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightnessTitle;
      // Title views must exist for bind to succeed, but they are not stored in the binding.
      TextView brightnessTitle = ViewBindings.findChildViewById(rootView, R.id.brightnessTitle);
      if (brightnessTitle == null) {
        break missingId;
      }

      id = R.id.brightnessValue;
      TextView brightnessValue = ViewBindings.findChildViewById(rootView, R.id.brightnessValue);
      if (brightnessValue == null) {
        break missingId;
      }

      id = R.id.contrastSeekBar;
      AppCompatSeekBar contrastSeekBar = ViewBindings.findChildViewById(rootView, R.id.contrastSeekBar);
      if (contrastSeekBar == null) {
        break missingId;
      }

      id = R.id.contrastTitle;
      TextView contrastTitle = ViewBindings.findChildViewById(rootView, R.id.contrastTitle);
      if (contrastTitle == null) {
        break missingId;
      }

      id = R.id.contrastValue;
      TextView contrastValue = ViewBindings.findChildViewById(rootView, R.id.contrastValue);
      if (contrastValue == null) {
        break missingId;
      }

      id = R.id.detailingSeekBar;
      AppCompatSeekBar detailingSeekBar = ViewBindings.findChildViewById(rootView, R.id.detailingSeekBar);
      if (detailingSeekBar == null) {
        break missingId;
      }

      id = R.id.detailingTitle;
      TextView detailingTitle = ViewBindings.findChildViewById(rootView, R.id.detailingTitle);
      if (detailingTitle == null) {
        break missingId;
      }

      id = R.id.detailingValue;
      TextView detailingValue = ViewBindings.findChildViewById(rootView, R.id.detailingValue);
      if (detailingValue == null) {
        break missingId;
      }

      // Argument order follows the constructor, with the root cast to ConstraintLayout last; a
      // root of another type fails with a ClassCastException.
      return new TunePreviewLayoutBinding(bottomGuideline, brightnessSeekBar, brightnessValue,
          contrastSeekBar, contrastValue, detailingSeekBar, detailingValue,
          (ConstraintLayout) rootView);
    }
    // getResourceName gives the package-qualified entry name for id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
