/*
 * Wraps the ConstraintLayout root of R.layout.banner_substrate in a binding after confirming it
 * yields subtitle, title and upgradeBtn. bind runs the checks and builds the binding; the inflate
 * overloads only produce the tree and hand it to bind, so a missing view fails the same way on
 * every path.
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
import com.brivirel.scanner.view.RoundedTextView;

public final class BannerSubstrateBinding implements ViewBinding {
  /**
   * Assigned by bind right after the no-argument construction; the three checked views are not
   * stored.
   */
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSubstrateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.do_(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      // The title id is read from androidx.core.R rather than the app's R, so the check passes
      // only when the layout's view carries that id value.
      id = androidx.core.R.id.title;
      TextView title = (TextView) ViewBindings.do_(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgradeBtn;
      RoundedTextView upgradeBtn = (RoundedTextView) ViewBindings.do_(id, rootView);
      if (upgradeBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      BannerSubstrateBinding binding = new BannerSubstrateBinding();
      binding.rootView = root;
      return binding;
    }
    // id names whichever of subtitle, title or upgradeBtn gave null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BannerSubstrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSubstrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_substrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
