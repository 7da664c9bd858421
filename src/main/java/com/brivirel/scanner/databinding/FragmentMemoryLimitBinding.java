/*
 * Wraps the memory-limit layout in a typed binding. inflate builds the view tree and always passes
 * its root to bind. bind confirms that four named child views exist, then keeps references to the
 * ConstraintLayout root and okTextView. A caller gets either a complete binding or a
 * NullPointerException naming the first missing id, never a partly filled object.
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
import com.brivirel.sos.view.RoundedTextView;

public final class FragmentMemoryLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final RoundedTextView okTextView;

  public FragmentMemoryLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedTextView okTextView) {
    this.rootView = rootView;
    this.okTextView = okTextView;
  }

  @NonNull
  public static FragmentMemoryLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from it
    // without adding the view. Adding is done separately, so bind is always handed the inflated
    // root itself. With attachToParent true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_memory_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first view not
    // found. If descriptionTextView and titleTextView are both absent, the message names
    // descriptionTextView. Title, description and logo must exist even though only okTextView is
    // kept.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.okTextView;
      RoundedTextView okTextView = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (okTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // bind succeeds only on a ConstraintLayout root; any other root fails this cast with
      // ClassCastException.
      return new FragmentMemoryLimitBinding((ConstraintLayout) rootView, okTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
