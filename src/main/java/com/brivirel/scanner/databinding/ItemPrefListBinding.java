/*
 * Binds item_pref_list, a ConstraintLayout row that must hold arrowView plus views with the
 * platform ids icon, summary and title. bind checks them in that order through ViewBindings.do_,
 * then confirms the root type and stores the root in a new binding. The first absent view is named
 * in a NullPointerException.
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

public final class ItemPrefListBinding implements ViewBinding {
  /**
   * Not set by construction; bind fills it in, so it is null until bind assigns it.
   */
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pref_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The ids mix app and framework resources: arrowView resolves under the app package, and the
      // other three resolve under android. If only summary is absent, id is android.R.id.summary
      // at the break, and the message names android:id/summary.
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.do_(R.id.arrowView, rootView);
      if (arrowView == null) {
        break missingId;
      }
      id = android.R.id.icon;
      ImageView iconView = ViewBindings.do_(android.R.id.icon, rootView);
      if (iconView == null) {
        break missingId;
      }
      id = android.R.id.summary;
      TextView summaryView = ViewBindings.do_(android.R.id.summary, rootView);
      if (summaryView == null) {
        break missingId;
      }
      id = android.R.id.title;
      TextView titleView = ViewBindings.do_(android.R.id.title, rootView);
      if (titleView == null) {
        break missingId;
      }

      // Checks the root view type.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      ItemPrefListBinding binding = new ItemPrefListBinding();
      binding.rootView = layout;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
