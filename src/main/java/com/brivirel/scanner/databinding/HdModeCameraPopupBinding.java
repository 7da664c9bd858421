/*
 * Binds R.layout.hd_mode_camera_popup. inflate creates the tree, and bind requires the divider,
 * hint pointer, RecyclerView and title view, then casts the root to LinearLayout. Only divider is
 * kept as a field. The root stays private and is reached through getRoot.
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

public final class HdModeCameraPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  public HdModeCameraPopupBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HdModeCameraPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdModeCameraPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the popup's own root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.hd_mode_camera_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdModeCameraPopupBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      // These lookups call ViewBindings.do_ with the id first and the root second, and a null
      // result counts as missing.
      View divider = ViewBindings.do_(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      // hintPointer, recyclerView and titleView are required but not stored, so a layout lacking
      // any of them makes bind throw.
      id = R.id.hintPointer;
      AppCompatImageView hintPointer = ViewBindings.do_(R.id.hintPointer, rootView);
      if (hintPointer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.do_(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.do_(R.id.titleView, rootView);
      if (titleView == null) {
        break missingId;
      }

      // Cast after all four checks, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout rootView0 = (LinearLayout) rootView;

      return new HdModeCameraPopupBinding(rootView0, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
