/*
 * Binds the limited_export_item layout, whose FrameLayout root holds three required children: two
 * ImageViews and a RoundedTextView. inflate passes the inflated root to bind. bind resolves the
 * children by id in turn and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it builds the binding with all four references.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class LimitedExportItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView blockImageView;

  /**
   * Declared as RoundedTextView, so a view of another class with this id would throw
   * ClassCastException at the assignment in bind, not the missing-view exception.
   */
  @NonNull
  public final RoundedTextView numberTextView;

  @NonNull
  public final ImageView pageImageView;

  /**
   * Stores the references unchecked; bind is what ensures they are non-null.
   */
  public LimitedExportItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView blockImageView,
      @NonNull RoundedTextView numberTextView, @NonNull ImageView pageImageView) {
    this.rootView = rootView;
    this.blockImageView = blockImageView;
    this.numberTextView = numberTextView;
    this.pageImageView = pageImageView;
  }

  @NonNull
  public static LimitedExportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitedExportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; a true attachToParent then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.limited_export_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitedExportItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order blockImageView, numberTextView, pageImageView. If only pageImageView is
    // absent, the first two succeed and the message names pageImageView.
    missingId: {
      id = R.id.blockImageView;
      ImageView blockImageView = ViewBindings.findChildViewById(rootView, id);
      if (blockImageView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      RoundedTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.pageImageView;
      ImageView pageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageImageView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three children are found.
      return new LimitedExportItemBinding((FrameLayout) rootView, blockImageView, numberTextView,
          pageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
