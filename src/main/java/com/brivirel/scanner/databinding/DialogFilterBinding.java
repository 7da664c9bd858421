/*
 * Gives typed access to the dialog_filter layout: a RecyclerView and a topOfBottomSheet view under
 * a ConstraintLayout root. inflate builds the layout and passes its root to bind, which checks
 * each required id in turn and either returns a complete binding or throws a NullPointerException
 * naming the first id missing.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topOfBottomSheet;

  public DialogFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleView must be present for bind to succeed, yet no field stores it.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must also be a ConstraintLayout, or
      // this cast throws.
      return new DialogFilterBinding((ConstraintLayout) rootView, recyclerView, topOfBottomSheet);
    }
    // Turns the failing id into a name ending in id/entry, such as id/recyclerView when the list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
