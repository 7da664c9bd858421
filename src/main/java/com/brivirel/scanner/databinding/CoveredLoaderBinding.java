/*
 * Binds R.layout.covered_loader and keeps direct references to its ProgressBar under id loader and
 * the recognizingTitleView and skipView texts, so callers reach them without further lookups. bind
 * finds each by id below the root, throws with the missing view's resource name if one is absent,
 * and otherwise hands all three plus the ConstraintLayout root to the constructor.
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

public final class CoveredLoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.loader, not under an id matching this field's name.
   */
  @NonNull
  public final ProgressBar loaderView;

  @NonNull
  public final TextView recognizingTitleView;

  @NonNull
  public final TextView skipView;

  public CoveredLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loaderView, @NonNull TextView recognizingTitleView,
      @NonNull TextView skipView) {
    this.rootView = rootView;
    this.loaderView = loaderView;
    this.recognizingTitleView = recognizingTitleView;
    this.skipView = skipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoveredLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loaderView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of the wrong type throws ClassCastException
      // even when recognizingTitleView or skipView is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.recognizingTitleView;
      TextView recognizingTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizingTitleView == null) {
        break missingId;
      }

      id = R.id.skipView;
      TextView skipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which keeps the @NonNull fields true for
      // bindings made by bind.
      return new CoveredLoaderBinding(root, loaderView, recognizingTitleView,
          skipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoveredLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoveredLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when asked, the root is added to parent before bind checks
    // it.
    View root = inflater.inflate(R.layout.covered_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
