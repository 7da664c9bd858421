/*
 * Connects the scan_quality_tip_layout layout. inflate builds the tree and hands its root to bind,
 * which checks fifteen children in a fixed order and stops at the first absent one. Those children
 * are five Barrier views, nine TextView views and one MaterialButton. Only the button is kept, in
 * gotItButton, next to the ConstraintLayout root.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ScanQualityTipLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the view with ID gotItTextView; the field name differs from the layout ID, so search
   * by that ID when changing the layout.
   */
  @NonNull
  public final MaterialButton gotItButton;

  public ScanQualityTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton gotItButton) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQualityTipLayoutBinding bind(@NonNull View rootView) {
    // Assigned just before each break with the ID that failed, so the throw after the labeled
    // block can name the absent view.
    int id;
    missingId: {
      // Checked first, so it is reported even when other views are also absent; a view of another
      // type with this ID throws ClassCastException.
      MaterialButton gotItButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.gotItTextView);
      if (gotItButton == null) {
        id = R.id.gotItTextView;
        break missingId;
      }

      // The Barrier lookups are required too: if any of the five barriers is absent, binding fails
      // even though nothing keeps them afterwards.
      Barrier hdBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.hdBarrier);
      if (hdBarrier == null) {
        id = R.id.hdBarrier;
        break missingId;
      }

      TextView hdDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.hdDescription);
      if (hdDescription == null) {
        id = R.id.hdDescription;
        break missingId;
      }

      TextView hdTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.hdTitle);
      if (hdTitle == null) {
        id = R.id.hdTitle;
        break missingId;
      }

      Barrier highBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.highBarrier);
      if (highBarrier == null) {
        id = R.id.highBarrier;
        break missingId;
      }

      TextView highDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.highDescription);
      if (highDescription == null) {
        id = R.id.highDescription;
        break missingId;
      }

      TextView highTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.highTitle);
      if (highTitle == null) {
        id = R.id.highTitle;
        break missingId;
      }

      Barrier lowBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.lowBarrier);
      if (lowBarrier == null) {
        id = R.id.lowBarrier;
        break missingId;
      }

      TextView lowDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.lowDescription);
      if (lowDescription == null) {
        id = R.id.lowDescription;
        break missingId;
      }

      TextView lowTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.lowTitle);
      if (lowTitle == null) {
        id = R.id.lowTitle;
        break missingId;
      }

      Barrier mediumBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.mediumBarrier);
      if (mediumBarrier == null) {
        id = R.id.mediumBarrier;
        break missingId;
      }

      TextView mediumDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.mediumDescription);
      if (mediumDescription == null) {
        id = R.id.mediumDescription;
        break missingId;
      }

      TextView mediumTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mediumTitle);
      if (mediumTitle == null) {
        id = R.id.mediumTitle;
        break missingId;
      }

      Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.titleBarrier);
      if (titleBarrier == null) {
        id = R.id.titleBarrier;
        break missingId;
      }

      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        id = R.id.titleView;
        break missingId;
      }

      // The root cast comes last; if all fifteen children are present but the root is of another
      // type, ClassCastException is thrown rather than the NullPointerException below.
      return new ScanQualityTipLayoutBinding((ConstraintLayout) rootView, gotItButton);
    }
    // Example: if the hd views exist but highBarrier is absent, the fifth check breaks with id
    // equal to R.id.highBarrier and the message names that resource; highDescription and the later
    // views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScanQualityTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQualityTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_quality_tip_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
