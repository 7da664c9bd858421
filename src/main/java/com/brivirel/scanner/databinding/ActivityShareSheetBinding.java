/*
 * Wraps the activity_share_sheet layout, whose root must itself be a FrameLayout. No children are
 * looked up, so bind only checks for null and casts.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;

public final class ActivityShareSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout rootFrameLayout;

  public ActivityShareSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrameLayout) {
    this.rootView = rootView;
    this.rootFrameLayout = rootFrameLayout;
  }

  @NonNull
  public static ActivityShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout parameters; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSheetBinding bind(@NonNull View rootView) {
    // The explicit check fails fast with the parameter name as the message, since @NonNull alone
    // does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast root fills both rootView and rootFrameLayout; a root that is not a FrameLayout
    // throws ClassCastException.
    FrameLayout rootFrameLayout = (FrameLayout) rootView;
    return new ActivityShareSheetBinding(rootFrameLayout, rootFrameLayout);
  }
}
