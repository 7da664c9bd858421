/*
 * Binds R.layout.item_contact_field. bind requires a title TextView, a value EditText, the minus
 * and plus ImageViews and an underline view, then casts the root to ConstraintLayout. Only
 * underlineView is kept as a field beside the root, so the other four views are checked but not
 * reachable through this binding.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ItemContactFieldBinding implements ViewBinding {
  /**
   * Public and final. It is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final View underlineView;

  public ItemContactFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View underlineView) {
    this.rootView = rootView;
    this.underlineView = underlineView;
  }

  @NonNull
  public static ItemContactFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the item's own root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_contact_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactFieldBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // The order title, value, minus, plus, underline decides which id is named when several are
    // missing. With minusField and underlineView both absent, minusField is reported.
    missingId: {
      id = R.id.fieldTitle;
      TextView fieldTitle = ViewBindings.findChildViewById(rootView, R.id.fieldTitle);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.fieldValue;
      EditText fieldValue = ViewBindings.findChildViewById(rootView, R.id.fieldValue);
      if (fieldValue == null) {
        break missingId;
      }

      id = R.id.minusField;
      ImageView minusField = ViewBindings.findChildViewById(rootView, R.id.minusField);
      if (minusField == null) {
        break missingId;
      }

      id = R.id.plusField;
      ImageView plusField = ViewBindings.findChildViewById(rootView, R.id.plusField);
      if (plusField == null) {
        break missingId;
      }

      id = R.id.underlineView;
      View underlineView = ViewBindings.findChildViewById(rootView, R.id.underlineView);
      if (underlineView == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      return new ItemContactFieldBinding(rootView0, underlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
