/*
 * Binds a list row layout whose root is a ConstraintLayout, exposing the root and
 * dropSelectionView. inflate builds the row from list_upwards_item and forwards it to bind. bind
 * checks the required children before building the binding, so callers get a complete binding or
 * an exception.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ListUpwardsItemBinding implements ViewBinding {
  @NonNull
  public final View dropSelectionView;

  @NonNull
  public final View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parameters take the root first, the reverse of the field declaration order.
   */
  public ListUpwardsItemBinding(@NonNull View rootView, @NonNull View dropSelectionView) {
    this.rootView = rootView;
    this.dropSelectionView = dropSelectionView;
  }

  @NonNull
  public static ListUpwardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUpwardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.list_upwards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUpwardsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // dropSelectionView is checked before titleTextView, so when both are missing the message
    // names dropSelectionView.
    missingId: {
      id = R.id.dropSelectionView;
      View dropSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectionView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast rejects a root that is not a ConstraintLayout with a ClassCastException, and it
      // runs only after both children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ListUpwardsItemBinding(rootView, dropSelectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
