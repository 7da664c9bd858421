/*
 * Binds the sign_lib_item_frame layout and keeps typed references to its FrameLayout root, the
 * deleteView image and the signDisplayView. Either inflate overload routes to bind. bind looks up
 * both children with ViewBindings.findChildViewById and only then builds the instance, so a
 * returned binding has all three fields set.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.sign.view.DisplayView;

public final class SignLibItemFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final DisplayView signDisplayView;

  public SignLibItemFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteView,
      @NonNull DisplayView signDisplayView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.signDisplayView = signDisplayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignLibItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignLibItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and handled afterwards, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sign_lib_item_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignLibItemFrameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns the first failed lookup into a jump to the error path, with id left
    // naming that view; for example, if deleteView is present but signDisplayView is not, id is
    // R.id.signDisplayView.
    missingId: {
      id = R.id.deleteView;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, R.id.deleteView);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.signDisplayView;
      DisplayView signDisplayView = ViewBindings.findChildViewById(rootView, R.id.signDisplayView);
      if (signDisplayView == null) {
        break missingId;
      }

      return new SignLibItemFrameBinding((FrameLayout) rootView, deleteView, signDisplayView);
    }
    // The label and this local may share a name because Java keeps labels and variables apart;
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
