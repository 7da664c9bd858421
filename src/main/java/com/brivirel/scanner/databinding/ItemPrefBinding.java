/*
 * Binds item_pref, a ConstraintLayout row that must contain views with the platform ids
 * android.R.id.icon and android.R.id.title. bind looks up each one through ViewBindings.do_ in
 * that order. It throws a NullPointerException naming the first absent view and otherwise keeps
 * only the root.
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

public final class ItemPrefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPrefBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the ConstraintLayout itself; attaching is done
    // separately by addView, so bind never receives parent.
    View root = inflater.inflate(R.layout.item_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // These ids belong to the framework, so getResourceName reports a missing view as
      // android:id/icon or android:id/title rather than under the app package.
      id = android.R.id.icon;
      ImageView iconView = ViewBindings.do_(android.R.id.icon, rootView);
      if (iconView == null) {
        break missingId;
      }
      id = android.R.id.title;
      TextView titleView = ViewBindings.do_(android.R.id.title, rootView);
      if (titleView == null) {
        break missingId;
      }

      // Checks the root view type.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new ItemPrefBinding(layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
