/*
 * Binds item_pref_with_check, a ConstraintLayout row whose itemName text, plusLabelView image and
 * radioBtn MaterialRadioButton must all be present. bind checks them in that order through
 * ViewBindings.do_ and wraps the root. The first absent view makes bind throw a
 * NullPointerException carrying that view's resource name.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ItemPrefWithCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPrefWithCheckBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefWithCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated ConstraintLayout because attachToRoot is false; parent only supplies
    // layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.item_pref_with_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefWithCheckBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress: if itemName and plusLabelView are found but radioBtn
    // is not, the break leaves R.id.radioBtn here for the message.
    int id;
    missingId:
    {
      id = R.id.itemName;
      TextView itemName = ViewBindings.do_(R.id.itemName, rootView);
      if (itemName == null) {
        break missingId;
      }
      id = R.id.plusLabelView;
      ImageView plusLabelView = ViewBindings.do_(R.id.plusLabelView, rootView);
      if (plusLabelView == null) {
        break missingId;
      }
      id = R.id.radioBtn;
      MaterialRadioButton radioBtn = ViewBindings.do_(R.id.radioBtn, rootView);
      if (radioBtn == null) {
        break missingId;
      }

      // Checks the root view type.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // Reached only after all three children are found, so a wrong root type shows up as a
      // ClassCastException only in an otherwise complete layout.
      return new ItemPrefWithCheckBinding(layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
