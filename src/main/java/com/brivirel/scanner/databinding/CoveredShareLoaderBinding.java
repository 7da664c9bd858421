/*
 * Binds R.layout.covered_share_loader, requiring cancelRecognizeBtn, progressBar and
 * progressTextView below the ConstraintLayout root and also picking up overlayView when the layout
 * has one. The cancel and progress text views and the optional overlay are kept as fields, while
 * the progress bar is only checked. inflate inflates without attaching, adds to the parent on
 * request, and delegates to bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class CoveredShareLoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Found under R.id.cancelRecognizeBtn.
   */
  @NonNull
  public final TextView cancelRecognizeView;

  @NonNull
  public final TextView progressTextView;

  /**
   * Null when the layout has no child with R.id.overlayView, so callers must check before use.
   */
  @Nullable
  public final View overlayView;

  public CoveredShareLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelRecognizeView, @NonNull TextView progressTextView,
      @Nullable View overlayView) {
    this.rootView = rootView;
    this.cancelRecognizeView = cancelRecognizeView;
    this.progressTextView = progressTextView;
    this.overlayView = overlayView;
  }

  @NonNull
  public static CoveredShareLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required views are checked in the order cancelRecognizeBtn, progressBar, progressTextView,
      // and id keeps the one that broke out.
      id = R.id.cancelRecognizeBtn;
      TextView cancelRecognizeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelRecognizeView == null) {
        break missingId;
      }

      // The progress bar must exist, but it is not stored in the binding.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The overlay is optional: a layout without it binds null.
      View overlayView = ViewBindings.findChildViewById(rootView, R.id.overlayView);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CoveredShareLoaderBinding((ConstraintLayout) rootView, cancelRecognizeView,
          progressTextView, overlayView);
    }
    // The overlay lookup never sets id, so its absence can never produce this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoveredShareLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoveredShareLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.covered_share_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
