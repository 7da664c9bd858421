/*
 * Inflates the activity_image_viewer layout straight into a required parent and treats that parent
 * as the binding's root, after confirming that three child views exist beneath it; none of those
 * children is kept.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ActivityImageViewerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the layout is attached to it and it becomes the root passed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to parent; the returned
    // view is ignored and parent itself is bound.
    inflater.inflate(R.layout.activity_image_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // Same labeled-block pattern: the first null lookup breaks out with id set to that view's id,
    // and the throw names it.
    missingId: {
      id = R.id.numeratorTextView;
      TextView numeratorTextView = ViewBindings.do_(R.id.numeratorTextView, rootView);
      if (numeratorTextView == null) {
        break missingId;
      }

      id = R.id.pagesRecyclerView;
      RecyclerView pagesRecyclerView = ViewBindings.do_(R.id.pagesRecyclerView, rootView);
      if (pagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.upView;
      ImageButton upView = ViewBindings.do_(R.id.upView, rootView);
      if (upView == null) {
        break missingId;
      }

      // Only the root is stored; numeratorTextView, pagesRecyclerView and upView are checked for
      // presence and then dropped.
      return new ActivityImageViewerBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
