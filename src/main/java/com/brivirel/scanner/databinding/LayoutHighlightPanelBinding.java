/*
 * Binds the highlight panel: color radio buttons inside a radio group, opacity and scribble seek
 * bars with their label icons and texts, and close and save text views. bind looks up twenty-one
 * ids in alphabetical order of their names and stops at the first one that is missing, throwing a
 * NullPointerException that names it. Eleven of the found views become fields. The other ten,
 * including the individual color buttons, the min and max icons and the title, are checked only
 * for presence.
 */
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

public final class LayoutHighlightPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id addColorBtn; the field name differs from the id.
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

  /**
   * Typed as AppCompatSeekBar, unlike scribbleSeekBar, which uses the project's CustomSeekBar.
   */
  @NonNull
  public final AppCompatSeekBar opacitySeekBar;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final CustomSeekBar scribbleSeekBar;

  /**
   * The root layout is the third parameter, between bottomGuideline and closeView. Callers and
   * bind must keep this position.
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
    // attachToParent true requires a non-null parent. Otherwise addView on the next lines throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_highlight_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several are absent, because
   * the first break wins.
   */
  @NonNull
  public static LayoutHighlightPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up under addColorBtn and stored in the addColorButton field.
      id = R.id.addColorBtn;
      MaterialRadioButton addColorBtn = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.addColorBtn);
      if (addColorBtn == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }
      // The root cast happens after the first two lookups. A missing addColorBtn or
      // bottomGuideline is therefore reported before a wrong root type would raise a
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.closeView;
      TextView closeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.colorRadioGroup;
      RadioGroup colorRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.colorRadioGroup);
      if (colorRadioGroup == null) {
        break missingId;
      }

      // colorView is only checked for presence; it is a TextView that does not appear among the
      // fields.
      id = R.id.colorView;
      TextView colorView = (TextView) ViewBindings.findChildViewById(rootView, R.id.colorView);
      if (colorView == null) {
        break missingId;
      }

      // The erase, green, red and yellow radio buttons are each required but none is stored, so
      // removing any of them from the layout makes bind throw.
      id = R.id.eraseRadioButton;
      MaterialRadioButton eraseRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.eraseRadioButton);
      if (eraseRadioButton == null) {
        break missingId;
      }

      id = R.id.greenRadioButton;
      MaterialRadioButton greenRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.greenRadioButton);
      if (greenRadioButton == null) {
        break missingId;
      }

      id = R.id.labelOpacity;
      AppCompatImageView labelOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.labelOpacity);
      if (labelOpacity == null) {
        break missingId;
      }

      id = R.id.labelOpacityText;
      TextView labelOpacityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelOpacityText);
      if (labelOpacityText == null) {
        break missingId;
      }

      id = R.id.labelScribble;
      AppCompatImageView labelScribble = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.labelScribble);
      if (labelScribble == null) {
        break missingId;
      }

      id = R.id.labelScribbleText;
      TextView labelScribbleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelScribbleText);
      if (labelScribbleText == null) {
        break missingId;
      }

      // The min and max opacity and scribble icons are required for binding but are dropped once
      // found.
      id = R.id.maxOpacity;
      AppCompatImageView maxOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.maxOpacity);
      if (maxOpacity == null) {
        break missingId;
      }

      id = R.id.maxScribble;
      AppCompatImageView maxScribble = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.maxScribble);
      if (maxScribble == null) {
        break missingId;
      }

      id = R.id.minOpacity;
      AppCompatImageView minOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.minOpacity);
      if (minOpacity == null) {
        break missingId;
      }

      id = R.id.minScribble;
      AppCompatImageView minScribble = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.minScribble);
      if (minScribble == null) {
        break missingId;
      }

      // Each cast assumes the layout declares this id with a compatible class. A plain SeekBar
      // here would throw a ClassCastException rather than the missing-view error.
      id = R.id.opacitySeekBar;
      AppCompatSeekBar opacitySeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.opacitySeekBar);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.redRadioButton;
      MaterialRadioButton redRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.redRadioButton);
      if (redRadioButton == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveView);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.scribbleSeekBar;
      // The cast requires the layout element under scribbleSeekBar to be a CustomSeekBar or a
      // subclass of it.
      CustomSeekBar scribbleSeekBar = (CustomSeekBar) ViewBindings.findChildViewById(rootView, R.id.scribbleSeekBar);
      if (scribbleSeekBar == null) {
        break missingId;
      }

      // titleView is checked only so that its absence fails binding.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.yellowRadioButton;
      MaterialRadioButton yellowRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.yellowRadioButton);
      if (yellowRadioButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with rootLayout third, not the alphabetical
      // lookup order.
      return new LayoutHighlightPanelBinding(addColorBtn, bottomGuideline, rootLayout,
          closeView, colorRadioGroup, labelOpacity, labelOpacityText, labelScribble,
          labelScribbleText, opacitySeekBar, saveView, scribbleSeekBar);
    }
    // Only one id is named. For example, a layout missing both redRadioButton and titleView
    // reports redRadioButton, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
