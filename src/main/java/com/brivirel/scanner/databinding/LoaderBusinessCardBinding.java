/*
 * Binds a loading overlay whose root is a ConstraintLayout holding a progressBar. bind accepts the
 * tree only if that child is present, and the resulting binding exposes just the root.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LoaderBusinessCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  public LoaderBusinessCardBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static LoaderBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means bind always receives the inflated root. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(com.brivirel.scanner.app.R.layout.loader_business_card, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBusinessCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Unlike the bindings that cast last, this cast runs first. A root of the wrong type
      // therefore throws ClassCastException even when progressBar is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoaderBusinessCardBinding(root);
    }
    // Only one id is assigned before the break, so this message always names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
