/*
 * Wraps item_pref_category_first, a layout made of one TextView root; bind checks the root for
 * null, casts it and returns the binding, with nothing else to look up.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;

public final class ItemPrefCategoryFirstBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPrefCategoryFirstBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefCategoryFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefCategoryFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned with attachToRoot false is the inflated TextView that bind needs;
    // inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.item_pref_category_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefCategoryFirstBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Checks the root view type.
    TextView textView = (TextView) rootView;
    // A root that is not a TextView has already failed the cast above with a ClassCastException,
    // so the binding is only ever built around a TextView.
    return new ItemPrefCategoryFirstBinding(textView);
  }
}
