/*
 * Binds the page number edit panel: three font size text views, a palette RecyclerView and a
 * top-of-sheet marker view. bind demands seven ids in order, starting with fillView and fontView.
 * Those two image views must exist but are not kept as fields. A missing id aborts binding with a
 * NullPointerException that names it, and the root is cast to ConstraintLayout before any lookup.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LayoutEditPageNumberPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView maxFontView;

  @NonNull
  public final TextView mediumFontView;

  @NonNull
  public final TextView minFontView;

  /**
   * The RecyclerView is stored exactly as it was found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView paletteView;

  /**
   * Kept as a plain View, so any view type under this id is accepted without a cast.
   */
  @NonNull
  public final View topOfBottomSheet;

  public LayoutEditPageNumberPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxFontView, @NonNull TextView mediumFontView, @NonNull TextView minFontView,
      @NonNull RecyclerView paletteView, @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.maxFontView = maxFontView;
    this.mediumFontView = mediumFontView;
    this.minFontView = minFontView;
    this.paletteView = paletteView;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditPageNumberPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditPageNumberPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params. Setting
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_edit_page_number_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditPageNumberPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // fillView and fontView are checked first. So if they and a later view are both absent, the
      // message names fillView, even though fillView is never stored.
      id = R.id.fillView;
      ImageView fillView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fillView);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.fontView;
      ImageView fontView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fontView);
      if (fontView == null) {
        break missingId;
      }

      // Each cast assumes the layout declares this id with a compatible type. For example, a plain
      // View under maxFontView would throw a ClassCastException instead of the missing-view error.
      id = R.id.maxFontView;
      TextView maxFontView = (TextView) ViewBindings.findChildViewById(rootView, R.id.maxFontView);
      if (maxFontView == null) {
        break missingId;
      }

      id = R.id.mediumFontView;
      TextView mediumFontView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mediumFontView);
      if (mediumFontView == null) {
        break missingId;
      }

      id = R.id.minFontView;
      TextView minFontView = (TextView) ViewBindings.findChildViewById(rootView, R.id.minFontView);
      if (minFontView == null) {
        break missingId;
      }

      id = R.id.paletteView;
      RecyclerView paletteView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.paletteView);
      if (paletteView == null) {
        break missingId;
      }

      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, R.id.topOfBottomSheet);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      return new LayoutEditPageNumberPanelBinding(rootLayout, maxFontView,
          mediumFontView, minFontView, paletteView, topOfBottomSheet);
    }
    // id holds whichever of the seven ids was set just before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
