/*
 * Connects the reorder_pages_tip_layout layout. bind requires a MaterialButton child with ID
 * gotItTextView and a LinearLayout root, and keeps only the root.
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

public final class ReorderPagesTipLayoutBinding implements ViewBinding {
  /**
   * Assigned by bind after the no-argument constructor runs, which is why it is not final.
   */
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderPagesTipLayoutBinding bind(@NonNull View rootView) {
    // A null result from ViewBindings.do_ is treated as the child being absent and ends bind with
    // a NullPointerException naming the ID.
    MaterialButton gotItTextView = (MaterialButton) ViewBindings.do_(R.id.gotItTextView, rootView);
    if (gotItTextView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.gotItTextView)));
    }

    LinearLayout root = (LinearLayout) rootView;
    ReorderPagesTipLayoutBinding binding = new ReorderPagesTipLayoutBinding();
    binding.rootView = root;
    return binding;
  }

  @NonNull
  public static ReorderPagesTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderPagesTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reorder_pages_tip_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
