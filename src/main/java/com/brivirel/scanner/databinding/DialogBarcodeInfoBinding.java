/*
 * Gives typed access to the views of the dialog_barcode_info layout, so callers do not have to
 * look up ids themselves. An instance comes from one of two places: inflate, which builds the
 * layout and hands its root to bind, or bind called directly on a root that is already inflated.
 * bind resolves every required id in a fixed order. It either returns a binding whose fields are
 * all non-null or throws, so no partly filled instance is ever returned. The rootView and layout
 * fields point to the same FrameLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBarcodeInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageButton closeView;

  @NonNull
  public final AppCompatImageView copyBtn;

  @NonNull
  public final MaterialTextView expandedSwitch;

  @NonNull
  public final MaterialTextView openUrlBtn;

  @NonNull
  public final MaterialTextView recognizedTextView;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by looking up a child
   * id.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final AppCompatImageView shareBtn;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Stores the references exactly as given and checks nothing. Only bind guarantees that every one
   * of them is non-null.
   */
  public DialogBarcodeInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageButton closeView, @NonNull AppCompatImageView copyBtn,
      @NonNull MaterialTextView expandedSwitch, @NonNull MaterialTextView openUrlBtn,
      @NonNull MaterialTextView recognizedTextView, @NonNull FrameLayout layout,
      @NonNull AppCompatImageView shareBtn, @NonNull LinearLayout topPanel,
      @NonNull LinearLayout bottomPanel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeView = closeView;
    this.copyBtn = copyBtn;
    this.expandedSwitch = expandedSwitch;
    this.openUrlBtn = openUrlBtn;
    this.recognizedTextView = recognizedTextView;
    this.layout = layout;
    this.shareBtn = shareBtn;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarcodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here and
    // the addView below does the attaching. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_barcode_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarcodeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. The
    // code after the block therefore reports only the first missing view in lookup order: if
    // closeView and shareBtn are both absent, only closeView is named.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageButton closeView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      AppCompatImageView copyBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.expandedSwitch;
      MaterialTextView expandedSwitch = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (expandedSwitch == null) {
        break missingId;
      }

      id = R.id.openUrlBtn;
      MaterialTextView openUrlBtn = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (openUrlBtn == null) {
        break missingId;
      }

      id = R.id.recognizedTextView;
      MaterialTextView recognizedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedTextView == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root that is not a FrameLayout throws
      // ClassCastException before shareBtn and the later ids are checked.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.shareBtn;
      AppCompatImageView shareBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // titleView must be present for bind to succeed, but the binding keeps no field for it.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. A view that exists under its id but has
      // another class fails earlier, at its own cast, with ClassCastException rather than the
      // missing-id exception.
      return new DialogBarcodeInfoBinding((FrameLayout) rootView, cardView, closeView, copyBtn,
          expandedSwitch, openUrlBtn, recognizedTextView, layout, shareBtn, topPanel, bottomPanel);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing copyBtn gives a message ending in id/copyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
