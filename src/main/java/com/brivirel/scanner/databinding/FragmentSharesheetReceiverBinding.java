/*
 * Binds R.layout.fragment_sharesheet_receiver, whose root is the only view the binding exposes.
 * bind casts the root to FrameLayout and stores it twice, as rootView and as rootLayout, so both
 * fields always refer to the same object.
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

public final class FragmentSharesheetReceiverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout rootLayout;

  public FragmentSharesheetReceiverBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentSharesheetReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharesheetReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sharesheet_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharesheetReceiverBinding bind(@NonNull View rootView) {
    // This binding needs no child lookups, so a null root is the only input rejected before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout rootLayout = (FrameLayout) rootView;

    return new FragmentSharesheetReceiverBinding((FrameLayout) rootView, rootLayout);
  }
}
