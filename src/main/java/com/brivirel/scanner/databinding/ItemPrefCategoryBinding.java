/*
 * Wraps item_pref_category, whose whole layout is a single TextView, so bind has no children to
 * check and only validates and casts the root.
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

public final class ItemPrefCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPrefCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the TextView itself; addView then attaches it to parent
    // when that is requested.
    View root = inflater.inflate(R.layout.item_pref_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefCategoryBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at run time, so this check throws a
    // NullPointerException with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Checks the root view type.
    TextView textView = (TextView) rootView;
    return new ItemPrefCategoryBinding(textView);
  }
}
