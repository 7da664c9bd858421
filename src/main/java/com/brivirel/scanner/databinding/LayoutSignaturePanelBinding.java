/*
 * Wraps the signature panel layout: a ConstraintLayout root holding a signature list, color radio
 * buttons, a scribble-width seek bar, and close and save controls. inflate builds
 * layout_signature_panel, and bind looks up each child in alphabetical id order, throwing with the
 * name of the first absent one. The black, blue and red buttons, colorView and the min and max
 * scribble images are required but not exposed. The constructor receives the remaining views and
 * rootLayout as one positional list.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.view.CustomSeekBar;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class LayoutSignaturePanelBinding implements ViewBinding {
  /**
   * The only color radio button kept; the black, blue and red buttons are checked in bind but get
   * no fields.
   */
  @NonNull
  public final MaterialRadioButton addColorBtn;

  @NonNull
  public final ImageView addNewSignatureView;

  /**
   * Held as plain View; bind only requires that some view with this id exists.
   */
  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final RadioGroup colorRadioGroup;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding it hides
   * that set of views together.
   */
  @NonNull
  public final Group editSignGroup;

  @NonNull
  public final AppCompatImageView labelScribble;

  @NonNull
  public final TextView labelScribbleText;

  @NonNull
  public final TextView noSignaturesView;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final CustomSeekBar scribbleSeekBar;

  /**
   * A RecyclerView that this binding only finds; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView signaturePicker;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order must match bind's call exactly. Five parameters are TextView, so a swap among
   * closeView, labelScribbleText, noSignaturesView, saveView and titleView compiles and silently
   * binds the wrong views.
   */
  public LayoutSignaturePanelBinding(@NonNull MaterialRadioButton addColorBtn,
      @NonNull ImageView addNewSignatureView, @NonNull View bottomGuideline,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView closeView,
      @NonNull RadioGroup colorRadioGroup, @NonNull Group editSignGroup,
      @NonNull AppCompatImageView labelScribble, @NonNull TextView labelScribbleText,
      @NonNull TextView noSignaturesView, @NonNull TextView saveView,
      @NonNull CustomSeekBar scribbleSeekBar, @NonNull RecyclerView signaturePicker,
      @NonNull TextView titleView) {
    this.addColorBtn = addColorBtn;
    this.addNewSignatureView = addNewSignatureView;
    this.bottomGuideline = bottomGuideline;
    this.rootLayout = rootLayout;
    this.closeView = closeView;
    this.colorRadioGroup = colorRadioGroup;
    this.editSignGroup = editSignGroup;
    this.labelScribble = labelScribble;
    this.labelScribbleText = labelScribbleText;
    this.noSignaturesView = noSignaturesView;
    this.saveView = saveView;
    this.scribbleSeekBar = scribbleSeekBar;
    this.signaturePicker = signaturePicker;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSignaturePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignaturePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, which bind requires; a
    // given parent still supplies layout params before the explicit addView.
    View root = inflater.inflate(R.layout.layout_signature_panel, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignaturePanelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    // Each failed lookup breaks out with id naming that view, so the message after the block
    // reports the first absent id in this order.
    missingId: {
      id = R.id.addColorBtn;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // Its generic return is cast on assignment, so a view of another type here throws
      // ClassCastException.
      MaterialRadioButton addColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (addColorBtn == null) {
        break missingId;
      }

      id = R.id.addNewSignatureView;
      ImageView addNewSignatureView = ViewBindings.findChildViewById(rootView, id);
      if (addNewSignatureView == null) {
        break missingId;
      }

      id = R.id.blackRadioButton;
      // Checked for presence only, like blueRadioButton, colorView, maxScribble, minScribble and
      // redRadioButton; none of them reaches the constructor.
      MaterialRadioButton blackRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (blackRadioButton == null) {
        break missingId;
      }

      id = R.id.blueRadioButton;
      MaterialRadioButton blueRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (blueRadioButton == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Cast midway, so a wrong ViewGroup root only surfaces after the first five lookups pass,
      // and then as ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.closeView;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.colorRadioGroup;
      RadioGroup colorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorRadioGroup == null) {
        break missingId;
      }

      id = R.id.colorView;
      TextView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.editSignGroup;
      Group editSignGroup = ViewBindings.findChildViewById(rootView, id);
      if (editSignGroup == null) {
        break missingId;
      }

      id = R.id.labelScribble;
      AppCompatImageView labelScribble = ViewBindings.findChildViewById(rootView, id);
      if (labelScribble == null) {
        break missingId;
      }

      id = R.id.labelScribbleText;
      TextView labelScribbleText = ViewBindings.findChildViewById(rootView, id);
      if (labelScribbleText == null) {
        break missingId;
      }

      id = R.id.maxScribble;
      AppCompatImageView maxScribble = ViewBindings.findChildViewById(rootView, id);
      if (maxScribble == null) {
        break missingId;
      }

      id = R.id.minScribble;
      AppCompatImageView minScribble = ViewBindings.findChildViewById(rootView, id);
      if (minScribble == null) {
        break missingId;
      }

      id = R.id.noSignaturesView;
      TextView noSignaturesView = ViewBindings.findChildViewById(rootView, id);
      if (noSignaturesView == null) {
        break missingId;
      }

      id = R.id.redRadioButton;
      MaterialRadioButton redRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (redRadioButton == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.scribbleSeekBar;
      CustomSeekBar scribbleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (scribbleSeekBar == null) {
        break missingId;
      }

      id = R.id.signaturePicker;
      RecyclerView signaturePicker = ViewBindings.findChildViewById(rootView, id);
      if (signaturePicker == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only the views that have fields are passed, in the same relative order in which they were
      // looked up.
      return new LayoutSignaturePanelBinding(addColorBtn, addNewSignatureView, bottomGuideline,
          rootLayout, closeView, colorRadioGroup, editSignGroup, labelScribble, labelScribbleText,
          noSignaturesView, saveView, scribbleSeekBar, signaturePicker, titleView);
    }
    // getResourceName yields the qualified package:id/name form, for example one ending in
    // id/titleView when every other view is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
