/*
 * Wraps the sign_lib_item layout in a ViewBinding that keeps only its ConstraintLayout root. Both
 * inflate overloads lead to bind. bind checks that deleteView and signDisplayView exist before it
 * builds the wrapper, and otherwise throws a NullPointerException naming the first absent ID.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.sign.view.DisplayView;

public final class SignLibItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public SignLibItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignLibItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignLibItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params;
    // attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sign_lib_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignLibItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so a break out of the labelled block reports exactly
    // the view that was absent.
    int id;
    missingId: {
      id = R.id.deleteView;
      // A null result here or below ends the labelled block early and skips construction.
      ImageView deleteView = ViewBindings.do_(R.id.deleteView, rootView);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.signDisplayView;
      DisplayView signDisplayView = ViewBindings.do_(R.id.signDisplayView, rootView);
      if (signDisplayView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the two child views are only
      // checked, not kept.
      return new SignLibItemBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
