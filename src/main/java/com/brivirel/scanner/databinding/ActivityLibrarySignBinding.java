/*
 * Inflates the activity_library_sign layout, checks five required child views in a fixed order,
 * and returns a binding that keeps only the banner frame and the root cast to ConstraintLayout.
 * Both inflate overloads end in bind, which sets the root after construction, so getRoot returns
 * it only on bindings that bind created. The first missing view ends the checks and is reported by
 * resource name in a NullPointerException.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLibrarySignBinding implements ViewBinding {
  @NonNull
  public final FrameLayout bannerFrameLayout;

  /**
   * Assigned by bind after construction; the constructor does not set it, so it is not final.
   */
  private ConstraintLayout root;

  public ActivityLibrarySignBinding(@NonNull FrameLayout bannerFrameLayout) {
    this.bannerFrameLayout = bannerFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLibrarySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibrarySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; the manual addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_library_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibrarySignBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and reaches the throw with id naming the missing view. For example,
    // a missing emptyTextView stops the checks before signaturesRecycleView and toolbar.
    missingId: {
      id = R.id.addSignFab;
      FloatingActionButton addSignFab = ViewBindings.do_(R.id.addSignFab, rootView);
      if (addSignFab == null) {
        break missingId;
      }

      id = R.id.bannerFrameLayout;
      FrameLayout bannerFrameLayout = ViewBindings.do_(R.id.bannerFrameLayout, rootView);
      if (bannerFrameLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.do_(R.id.emptyTextView, rootView);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.signaturesRecycleView;
      RecyclerView signaturesRecycleView = ViewBindings.do_(R.id.signaturesRecycleView, rootView);
      if (signaturesRecycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.do_(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Cast only after all five lookups pass, so a missing view is reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      // Only bannerFrameLayout is kept; the floating action button, empty text, list and toolbar
      // are checked and then dropped.
      ActivityLibrarySignBinding binding = new ActivityLibrarySignBinding(bannerFrameLayout);
      binding.root = constraintRoot;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
