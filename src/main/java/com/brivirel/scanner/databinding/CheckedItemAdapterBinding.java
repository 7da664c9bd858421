/*
 * Wraps R.layout.checked_item_adapter, whose root is itself an AppCompatCheckedTextView, so there
 * are no child views to check and bind only validates the root. The inflate overloads produce that
 * view and pass it to bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;

public final class CheckedItemAdapterBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  private CheckedItemAdapterBinding(@NonNull AppCompatCheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }
  @NonNull
  public static CheckedItemAdapterBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null argument would yield a binding
    // with a null root; here it fails with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatCheckedTextView.
    AppCompatCheckedTextView root = (AppCompatCheckedTextView) rootView;
    return new CheckedItemAdapterBinding(root);
  }

  @NonNull
  public static CheckedItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, then add by hand when asked.
    View root = inflater.inflate(R.layout.checked_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
