/*
 * Connects the promo_page_item layout, whose root must be a FrameLayout. inflate builds the tree
 * and calls bind, which requires an imageView child but keeps only the root.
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

public final class PromoPageItemBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can reach the FrameLayout directly.
   */
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public PromoPageItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PromoPageItemBinding bind(@NonNull View rootView) {
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.imageView)));
    }

    // The cast comes after the imageView check, so a missing child is reported before a wrong root
    // type.
    return new PromoPageItemBinding((FrameLayout) rootView);
  }

  @NonNull
  public static PromoPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_page_item, parent, false);
    // attachToParent true needs a non-null parent; otherwise the inflated root is returned
    // unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
