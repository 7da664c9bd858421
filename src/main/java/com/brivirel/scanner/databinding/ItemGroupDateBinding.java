/*
 * Binds item_group_date, checking that checkedView and dateTextView exist and that the root is a
 * ConstraintLayout before wrapping the root. The lookups go through
 * ViewBindings.findChildViewById. The first lookup that returns null stops the check, and its id
 * is named in the thrown NullPointerException.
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

public final class ItemGroupDateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemGroupDateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDateBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.checkedView;
      ImageView checkedView = ViewBindings.findChildViewById(rootView, R.id.checkedView);
      if (checkedView == null) {
        break missingId;
      }
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, R.id.dateTextView);
      if (dateTextView == null) {
        break missingId;
      }

      // Checks the root view type.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ItemGroupDateBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
