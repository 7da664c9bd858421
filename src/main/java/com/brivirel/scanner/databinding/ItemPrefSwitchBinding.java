/*
 * Binds item_pref_switch, a ConstraintLayout row that requires an icon, a SwitchCompat
 * switchWidget and a title. bind runs the three lookups in that order and keeps only the root, in
 * a binding built with the no-argument constructor. On the first absent view it throws a
 * NullPointerException naming that view.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ItemPrefSwitchBinding implements ViewBinding {
  /**
   * Set by bind after new ItemPrefSwitchBinding(), not in a constructor; getRoot returns whatever
   * bind assigned.
   */
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pref_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = android.R.id.icon;
      ImageView iconView = ViewBindings.do_(android.R.id.icon, rootView);
      if (iconView == null) {
        break missingId;
      }
      // switchWidget is an app id placed between two framework ids, so a missing switch is
      // reported under the app package, while a missing icon or title is reported under android.
      id = R.id.switchWidget;
      SwitchCompat switchWidget = ViewBindings.do_(R.id.switchWidget, rootView);
      if (switchWidget == null) {
        break missingId;
      }
      id = android.R.id.title;
      TextView titleView = ViewBindings.do_(android.R.id.title, rootView);
      if (titleView == null) {
        break missingId;
      }

      // Checks the root view type.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // The root type is checked only after the children, so a layout with both a wrong root type
      // and a missing child reports the missing child rather than a ClassCastException.
      ItemPrefSwitchBinding binding = new ItemPrefSwitchBinding();
      binding.rootView = layout;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
