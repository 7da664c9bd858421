/*
 * Connects the preview_multi_mode_tip layout to a binding. inflate builds the view tree and passes
 * its root to bind, which checks for the header child and wraps the root; the root must be a
 * LinearLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class PreviewMultiModeTipBinding implements ViewBinding {
  /**
   * Not final: bind creates the instance first and assigns this field afterwards, and bind is the
   * only shown code that sets it.
   */
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewMultiModeTipBinding bind(@NonNull View rootView) {
    // Only the header view is checked; if it is absent bind throws NullPointerException with its
    // resource name, and only the root view is kept in the binding.
    TextView tipHeaderView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipHeaderView);
    if (tipHeaderView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tipHeaderView)));
    }

    // Throws ClassCastException if the root is not a LinearLayout; it runs only after the header
    // check passes.
    LinearLayout root = (LinearLayout) rootView;
    PreviewMultiModeTipBinding binding = new PreviewMultiModeTipBinding();
    binding.rootView = root;
    return binding;
  }

  @NonNull
  public static PreviewMultiModeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewMultiModeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only to get layout params; it is added to parent by the
    // addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_multi_mode_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
