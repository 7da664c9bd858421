/*
 * Wraps the recognition loader layout: inflate builds layout_recognize_loader, and bind pulls out
 * the border, panel and progress text views under a RelativeLayout root, failing on the first id
 * it cannot find.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LayoutRecognizeLoaderBinding implements ViewBinding {
  @NonNull
  public final View loaderBorder;

  @NonNull
  public final View loaderPanel;

  /**
   * Typed as TextView, so bind's assignment raises ClassCastException if the view with this id is
   * some other widget.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final RelativeLayout rootLayout;

  public LayoutRecognizeLoaderBinding(@NonNull View loaderBorder, @NonNull View loaderPanel,
      @NonNull TextView progress, @NonNull RelativeLayout rootLayout) {
    this.loaderBorder = loaderBorder;
    this.loaderPanel = loaderPanel;
    this.progress = progress;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRecognizeLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecognizeLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to the addView below so that bind
    // gets the inflated view, not the parent.
    View root = inflater.inflate(R.layout.layout_recognize_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecognizeLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.loaderBorder;
      // findChildViewById searches only the root's children, not the root itself, and returns null
      // when the root is not a ViewGroup; in that case loaderBorder is reported missing first.
      View loaderBorder = ViewBindings.findChildViewById(rootView, id);
      if (loaderBorder == null) {
        break missingId;
      }

      id = R.id.loaderPanel;
      View loaderPanel = ViewBindings.findChildViewById(rootView, id);
      if (loaderPanel == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast after all lookups, so missing views are reported before a wrong root type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LayoutRecognizeLoaderBinding(loaderBorder, loaderPanel, progress, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
