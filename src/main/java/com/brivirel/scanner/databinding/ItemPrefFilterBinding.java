/*
 * Binds the item_pref_filter layout to typed fields: a ConstraintLayout root, the TextView with id
 * filterName and the MaterialRadioButton with id radioBtn. inflate creates the view detached, adds
 * it to the parent itself if asked, and hands the root to bind. bind checks the text view first
 * and the radio button second. On the first miss it throws a NullPointerException carrying that
 * id's resource name.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivirel.scanner.app.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ItemPrefFilterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView filterNameTextView;

  @NonNull
  public final MaterialRadioButton radioButton;

  public ItemPrefFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterNameTextView, @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.filterNameTextView = filterNameTextView;
    this.radioButton = radioButton;
  }

  @NonNull
  public static ItemPrefFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. Attaching through
    // inflate would return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_pref_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.filterName;
      TextView filterNameTextView = rootView.findViewById(id);
      if (filterNameTextView == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      MaterialRadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItemPrefFilterBinding((ConstraintLayout) rootView, filterNameTextView,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
