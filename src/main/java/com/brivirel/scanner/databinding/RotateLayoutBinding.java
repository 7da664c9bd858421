/*
 * Connects the rotate_layout layout. bind requires two ImageView children, rotateCcw and then
 * rotateCw, and throws on the first one whose lookup returns null. inflate supplies the tree that
 * bind checks.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class RotateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private RotateLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateLayoutBinding bind(@NonNull View rootView) {
    // Checked first, so when both children are absent the message names rotateCcw.
    ImageView rotateCcw = (ImageView) ViewBindings.do_(R.id.rotateCcw, rootView);
    if (rotateCcw == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.rotateCcw)));
    }

    // Reached only if rotateCcw was found; a null here reports rotateCw.
    ImageView rotateCw = (ImageView) ViewBindings.do_(R.id.rotateCw, rootView);
    if (rotateCw == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.rotateCw)));
    }

    // The cast throws ClassCastException unless the root is a LinearLayout; the binding stores only
    // the root view.
    LinearLayout root = (LinearLayout) rootView;
    return new RotateLayoutBinding(root);
  }

  @NonNull
  public static RotateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params and is added to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rotate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
