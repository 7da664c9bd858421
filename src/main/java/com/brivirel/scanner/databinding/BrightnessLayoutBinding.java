/*
 * Binds R.layout.brightness_layout: it checks for the brightnessMax and brightnessMin images and
 * the brightnessSeekBar, then wraps the LinearLayout root. Only the root is kept, so the seek bar
 * is not reachable from any field of this binding; both inflate overloads delegate to bind after
 * inflating.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class BrightnessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BrightnessLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrightnessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the root cast and construction; id then holds the id of the first view whose
    // result was null.
    missingId: {
      id = R.id.brightnessMax;
      ImageView brightnessMax = (ImageView) ViewBindings.do_(id, rootView);
      if (brightnessMax == null) {
        break missingId;
      }

      id = R.id.brightnessMin;
      ImageView brightnessMin = (ImageView) ViewBindings.do_(id, rootView);
      if (brightnessMin == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBar;
      // If the value returned is a view of another type, the cast throws ClassCastException before
      // the null check runs.
      SeekBar brightnessSeekBar = (SeekBar) ViewBindings.do_(id, rootView);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new BrightnessLayoutBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BrightnessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrightnessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from the
    // parent; a true attachToParent then adds it by hand.
    View root = inflater.inflate(R.layout.brightness_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
