/*
 * Binds the filter_layout tree: inflate builds it, and bind requires two children, a guideline
 * view and the RecyclerView used as the filter picker. bind stores both, with the ConstraintLayout
 * root, in final fields, and a missing child makes it throw a NullPointerException naming that id.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView filterPicker;

  public FilterLayoutBinding(@NonNull View bottomGuideline, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView filterPicker) {
    this.bottomGuideline = bottomGuideline;
    this.rootLayout = rootLayout;
    this.filterPicker = filterPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every break lands after this block, where id holds the lookup that returned null.
    missingId: {
      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The cast runs after bottomGuideline is found, so a missing guideline is reported before a
      // wrong root type can raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.filterPicker;
      RecyclerView filterPicker = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.filterPicker);
      if (filterPicker == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what backs the @NonNull fields.
      return new FilterLayoutBinding(bottomGuideline, rootLayout, filterPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
