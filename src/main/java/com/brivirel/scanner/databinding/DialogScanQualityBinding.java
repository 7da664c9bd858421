/*
 * Binds R.layout.dialog_scan_quality, a ConstraintLayout sheet holding an info icon, a
 * RecyclerView and a title. bind checks infoBtn, recyclerView, titleView and topOfBottomSheet in
 * that order and stores all but titleView alongside the root. The binding only holds references
 * and configures none of the views.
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

public final class DialogScanQualityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Mapped from id infoBtn; a widget under that id that is not an ImageView fails the cast in
   * bind.
   */
  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topOfBottomSheetView;

  public DialogScanQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoButton, @NonNull RecyclerView recyclerView,
      @NonNull View topOfBottomSheetView) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.recyclerView = recyclerView;
    this.topOfBottomSheetView = topOfBottomSheetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scan_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanQualityBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      ImageView infoButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.infoBtn);
      if (infoButton == null) {
        id = R.id.infoBtn;
        break missingId;
      }
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // titleView must exist but is not kept; a layout lacking it throws even when every stored
      // view was found.
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }
      // No cast here, so any View type with this id passes.
      View topOfBottomSheetView = ViewBindings.findChildViewById(rootView, R.id.topOfBottomSheet);
      if (topOfBottomSheetView == null) {
        id = R.id.topOfBottomSheet;
        break missingId;
      }

      // Four values go in; titleView is left out to match the constructor's parameter list.
      return new DialogScanQualityBinding((ConstraintLayout) rootView, infoButton, recyclerView,
          topOfBottomSheetView);
    }
    // With infoBtn missing, the message ends in id/infoBtn and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
