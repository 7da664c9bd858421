/*
 * Turns the filters_camera_popup layout into a binding. inflate creates the tree without attaching
 * it, optionally adds it to a parent, and passes the root to bind. bind's lookups run in a fixed
 * order and stop at the first null.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

/**
 * Binding for R.layout.filters_camera_popup. Only the root and divider are kept, but bind still throws unless
 * hintPointer, recyclerView and titleView are present as well.
 */
public final class FiltersCameraPopupBinding implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  private final View rootView;

  public FiltersCameraPopupBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersCameraPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break exits to the throw below, with id naming the view that was not found; only a full
    // pass reaches the return.
    missingId: {
      id = R.id.divider;
      // divider is checked first, so when several views are absent the message names divider
      // before hintPointer, recyclerView or titleView.
      View divider = ViewBindings.do_(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hintPointer;
      AppCompatImageView hintPointer = (AppCompatImageView) ViewBindings.do_(R.id.hintPointer, rootView);
      if (hintPointer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.do_(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.do_(R.id.titleView, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root of another type passes every id check and
      // then throws ClassCastException instead of the NullPointerException below.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FiltersCameraPopupBinding(rootLayout, divider);
    }
    // The id is turned into its resource name, so the message reads as the view's id name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FiltersCameraPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersCameraPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.filters_camera_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
