/*
 * Wraps the LinearLayout root of R.layout.auto_capture_off_tip_layout in a binding once
 * findChildViewById finds gotItTextView beneath it. The inflate overloads inflate the layout
 * without attaching, add it to the parent when asked, and pass it to bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class AutoCaptureOffTipLayoutBinding implements ViewBinding {
  /**
   * The only state is the root passed in by bind; gotItTextView is checked but not kept.
   */
  @NonNull
  private final LinearLayout rootView;

  private AutoCaptureOffTipLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCaptureOffTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gotItTextView;
      // findChildViewById searches only below rootView, so a root that itself carries this id does
      // not count, and a miss gives null.
      MaterialButton gotItTextView = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (gotItTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new AutoCaptureOffTipLayoutBinding(root);
    }
    // id still holds R.id.gotItTextView here, since that is the only check that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AutoCaptureOffTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCaptureOffTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_capture_off_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
