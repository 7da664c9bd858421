/*
 * Holds typed references to the views of the color chooser layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind. bind searches the inflated tree
 * for each required id in a fixed order and then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The title view must be present for
 * binding to succeed, but it is not kept as a field.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.github.dhaval2404.colorpicker.ColorPickerView;

public final class LayoutColorChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final AppCompatImageView selectedColorView;

  /**
   * The parameter order differs from the field order: the guideline comes before the root layout.
   * Positional callers must follow this signature, not the field list.
   */
  public LayoutColorChooserBinding(@NonNull View bottomGuideline, @NonNull ConstraintLayout rootView,
      @NonNull TextView closeView, @NonNull ColorPickerView colorPicker, @NonNull TextView saveView,
      @NonNull AppCompatImageView selectedColorView) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.closeView = closeView;
    this.colorPicker = colorPicker;
    this.saveView = saveView;
    this.selectedColorView = selectedColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false lets the inflater build layout params that suit that
    // parent, while attachment is left to the explicit addView below. A true attachToParent
    // therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_color_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }
      // The cast runs after the first lookup. So when the guideline is missing, that is reported
      // before a root of the wrong type could raise a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.closeView;
      TextView closeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      ColorPickerView colorPicker = (ColorPickerView) ViewBindings.findChildViewById(rootView, R.id.colorPicker);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveView);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.selectedColorView;
      AppCompatImageView selectedColorView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.selectedColorView);
      if (selectedColorView == null) {
        break missingId;
      }

      // titleView is required but is not passed to the constructor. Its only effect is to make
      // binding fail when the layout lacks it.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutColorChooserBinding(bottomGuideline, rootLayout, closeView,
          colorPicker, saveView, selectedColorView);
    }
    // id still holds the last id assigned before the break. For example, if closeView is absent,
    // id is R.id.closeView and the message names that entry. Only the first missing view is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
