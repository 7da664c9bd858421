/*
 * Binds the link generation progress layout, keeping the cancel and counter text views. bind
 * requires the cancel, counter and generate-link text ids in that order. The last one is checked
 * only for presence and then dropped.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LayoutGeneratingLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView counterText;

  /**
   * The root is the last parameter here, while the field order puts it first.
   */
  public LayoutGeneratingLinkBinding(@NonNull TextView cancelView, @NonNull TextView counterText,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeneratingLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneratingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_generating_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneratingLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancelView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, R.id.counterText);
      if (counterText == null) {
        break missingId;
      }

      // generateLinkText is required to exist but is not passed to the constructor.
      id = R.id.generateLinkText;
      TextView generateLinkText = (TextView) ViewBindings.findChildViewById(rootView, R.id.generateLinkText);
      if (generateLinkText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. So a missing view is reported
      // before a wrong root type would cause a ClassCastException.
      return new LayoutGeneratingLinkBinding(cancelView, counterText, (ConstraintLayout) rootView);
    }
    // For example, a layout lacking counterText fails here with that id's resource name, even if
    // generateLinkText is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
