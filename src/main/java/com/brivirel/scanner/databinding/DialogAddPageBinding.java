/*
 * Binds R.layout.dialog_add_page and exposes its importView and scanWithCameraView text views
 * alongside the ConstraintLayout root. bind looks up both by id under the root, throws
 * NullPointerException naming the first missing one, and otherwise casts the root and builds the
 * binding; the inflate overloads supply the tree to bind.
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

public final class DialogAddPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView importView;

  @NonNull
  public final TextView scanWithCameraView;

  /**
   * Public, so a binding can also be built from views gathered elsewhere without bind's presence
   * checks.
   */
  public DialogAddPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView importView,
      @NonNull TextView scanWithCameraView) {
    this.rootView = rootView;
    this.importView = importView;
    this.scanWithCameraView = scanWithCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // importView is checked before scanWithCameraView, so the message names importView when both
      // are absent.
      id = R.id.importView;
      TextView importView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      id = R.id.scanWithCameraView;
      TextView scanWithCameraView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanWithCameraView == null) {
        break missingId;
      }

      // The root cast comes after both checks, so a missing view is reported before a wrong root
      // type.
      return new DialogAddPageBinding((ConstraintLayout) rootView, importView, scanWithCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
