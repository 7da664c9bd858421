/*
 * Binds R.layout.export_single_file_content_header, a ConstraintLayout header showing a document
 * name, a first-page image, close and settings icons over a background view. bind checks six ids
 * in order, keeps five of them plus the root, and drops allPagesTextView after confirming it
 * exists. Both inflate overloads end in bind, so a layout edit that removes or retypes any of
 * these views fails at inflation rather than at first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ExportSingleFileContentHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Left as View because bind applies no cast to it; any widget type can carry id backgroundView.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView docNameTextView;

  /**
   * Three ImageView fields share one type; only their constructor positions keep them apart.
   */
  @NonNull
  public final ImageView firstPageImageView;

  @NonNull
  public final ImageView settingsImageView;

  public ExportSingleFileContentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ImageView closeView,
      @NonNull TextView docNameTextView, @NonNull ImageView firstPageImageView,
      @NonNull ImageView settingsImageView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeView = closeView;
    this.docNameTextView = docNameTextView;
    this.firstPageImageView = firstPageImageView;
    this.settingsImageView = settingsImageView;
  }

  @NonNull
  public static ExportSingleFileContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportSingleFileContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.export_single_file_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportSingleFileContentHeaderBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      // Checked first yet never stored; a missing allPagesTextView aborts before any stored view
      // is looked up.
      TextView allPagesTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.allPagesTextView);
      if (allPagesTextView == null) {
        id = R.id.allPagesTextView;
        break missingId;
      }
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.backgroundView);
      if (backgroundView == null) {
        id = R.id.backgroundView;
        break missingId;
      }
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        id = R.id.closeView;
        break missingId;
      }
      TextView docNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.docNameTextView);
      if (docNameTextView == null) {
        id = R.id.docNameTextView;
        break missingId;
      }
      ImageView firstPageImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.firstPageImageView);
      if (firstPageImageView == null) {
        id = R.id.firstPageImageView;
        break missingId;
      }
      ImageView settingsImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.settingsImageView);
      if (settingsImageView == null) {
        id = R.id.settingsImageView;
        break missingId;
      }

      // Argument order follows the constructor: background, close, name, first page, settings;
      // closeView, firstPageImageView and settingsImageView are all ImageView, so misordering them
      // would still compile.
      return new ExportSingleFileContentHeaderBinding((ConstraintLayout) rootView, backgroundView,
          closeView, docNameTextView, firstPageImageView, settingsImageView);
    }
    // A header without settingsImageView passes the first five checks and then reports a name
    // ending in id/settingsImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
