package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.view.CustomSeekBar;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding for the highlight panel. bind checks twenty-one ids but keeps only eleven views, so the
 * layout must still provide the rest.
 */
public final class LayoutHighlightPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is filled from the view with id addColorBtn. The field name and the id differ.
   */
  @NonNull
  public final MaterialRadioButton addColorButton;

  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final RadioGroup colorRadioGroup;

  @NonNull
  public final AppCompatImageView labelOpacity;

  @NonNull
  public final TextView labelOpacityText;

  @NonNull
  public final AppCompatImageView labelScribble;

  @NonNull
  public final TextView labelScribbleText;

  @NonNull
  public final AppCompatSeekBar opacitySeekBar;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final CustomSeekBar scribbleSeekBar;

  /**
   * Parameter order is not field order: the root is third. Several adjacent parameters share a
   * type (TextView, AppCompatImageView), so swapping them compiles unnoticed.
   */
  public LayoutHighlightPanelBinding(@NonNull MaterialRadioButton addColorButton,
      @NonNull View bottomGuideline, @NonNull ConstraintLayout rootView,
      @NonNull TextView closeView, @NonNull RadioGroup colorRadioGroup,
      @NonNull AppCompatImageView labelOpacity, @NonNull TextView labelOpacityText,
      @NonNull AppCompatImageView labelScribble, @NonNull TextView labelScribbleText,
      @NonNull AppCompatSeekBar opacitySeekBar, @NonNull TextView saveView,
      @NonNull CustomSeekBar scribbleSeekBar) {
    this.rootView = rootView;
    this.addColorButton = addColorButton;
    this.bottomGuideline = bottomGuideline;
    this.closeView = closeView;
    this.colorRadioGroup = colorRadioGroup;
    this.labelOpacity = labelOpacity;
    this.labelOpacityText = labelOpacityText;
    this.labelScribble = labelScribble;
    this.labelScribbleText = labelScribbleText;
    this.opacitySeekBar = opacitySeekBar;
    this.saveView = saveView;
    this.scribbleSeekBar = scribbleSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_highlight_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. With several views missing, only the first
      // in that order is reported.
      id = R.id.addColorBtn;
      MaterialRadioButton addColorBtn = (MaterialRadioButton) ViewBindings.do_(R.id.addColorBtn, rootView);
      if (addColorBtn == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.do_(R.id.bottomGuideline, rootView);
      if (bottomGuideline == null) {
        break missingId;
      }
      // The root is cast only after bottomGuideline is found, so a missing addColorBtn or
      // guideline is reported before a wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.closeView;
      TextView closeView = (TextView) ViewBindings.do_(R.id.closeView, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.colorRadioGroup;
      RadioGroup colorRadioGroup = (RadioGroup) ViewBindings.do_(R.id.colorRadioGroup, rootView);
      if (colorRadioGroup == null) {
        break missingId;
      }

      // colorView, eraseRadioButton, greenRadioButton, maxOpacity, maxScribble, minOpacity,
      // minScribble, redRadioButton, titleView and yellowRadioButton are checked but never stored.
      // Each is still required.
      id = R.id.colorView;
      TextView colorView = (TextView) ViewBindings.do_(R.id.colorView, rootView);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.eraseRadioButton;
      MaterialRadioButton eraseRadioButton = (MaterialRadioButton) ViewBindings.do_(R.id.eraseRadioButton, rootView);
      if (eraseRadioButton == null) {
        break missingId;
      }

      id = R.id.greenRadioButton;
      MaterialRadioButton greenRadioButton = (MaterialRadioButton) ViewBindings.do_(R.id.greenRadioButton, rootView);
      if (greenRadioButton == null) {
        break missingId;
      }

      id = R.id.labelOpacity;
      AppCompatImageView labelOpacity = (AppCompatImageView) ViewBindings.do_(R.id.labelOpacity, rootView);
      if (labelOpacity == null) {
        break missingId;
      }

      id = R.id.labelOpacityText;
      TextView labelOpacityText = (TextView) ViewBindings.do_(R.id.labelOpacityText, rootView);
      if (labelOpacityText == null) {
        break missingId;
      }

      id = R.id.labelScribble;
      AppCompatImageView labelScribble = (AppCompatImageView) ViewBindings.do_(R.id.labelScribble, rootView);
      if (labelScribble == null) {
        break missingId;
      }

      id = R.id.labelScribbleText;
      TextView labelScribbleText = (TextView) ViewBindings.do_(R.id.labelScribbleText, rootView);
      if (labelScribbleText == null) {
        break missingId;
      }

      id = R.id.maxOpacity;
      AppCompatImageView maxOpacity = (AppCompatImageView) ViewBindings.do_(R.id.maxOpacity, rootView);
      if (maxOpacity == null) {
        break missingId;
      }

      id = R.id.maxScribble;
      AppCompatImageView maxScribble = (AppCompatImageView) ViewBindings.do_(R.id.maxScribble, rootView);
      if (maxScribble == null) {
        break missingId;
      }

      id = R.id.minOpacity;
      AppCompatImageView minOpacity = (AppCompatImageView) ViewBindings.do_(R.id.minOpacity, rootView);
      if (minOpacity == null) {
        break missingId;
      }

      id = R.id.minScribble;
      AppCompatImageView minScribble = (AppCompatImageView) ViewBindings.do_(R.id.minScribble, rootView);
      if (minScribble == null) {
        break missingId;
      }

      id = R.id.opacitySeekBar;
      AppCompatSeekBar opacitySeekBar = (AppCompatSeekBar) ViewBindings.do_(R.id.opacitySeekBar, rootView);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.redRadioButton;
      MaterialRadioButton redRadioButton = (MaterialRadioButton) ViewBindings.do_(R.id.redRadioButton, rootView);
      if (redRadioButton == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = (TextView) ViewBindings.do_(R.id.saveView, rootView);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.scribbleSeekBar;
      // The view with this id must be a CustomSeekBar. Any other type fails the cast with
      // ClassCastException.
      CustomSeekBar scribbleSeekBar = (CustomSeekBar) ViewBindings.do_(R.id.scribbleSeekBar, rootView);
      if (scribbleSeekBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.do_(R.id.titleView, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.yellowRadioButton;
      MaterialRadioButton yellowRadioButton = (MaterialRadioButton) ViewBindings.do_(R.id.yellowRadioButton, rootView);
      if (yellowRadioButton == null) {
        break missingId;
      }

      return new LayoutHighlightPanelBinding(addColorBtn, bottomGuideline, rootLayout,
          closeView, colorRadioGroup, labelOpacity, labelOpacityText, labelScribble,
          labelScribbleText, opacitySeekBar, saveView, scribbleSeekBar);
    }
    // The message names only the first missing id, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
