/*
 * Creates a binding for the activity_presale_5_4 layout whose only kept reference is the root
 * ConstraintLayout. Inflation passes the new tree to bind, which calls ViewBindings.do_ for each
 * of eleven ids in a fixed order. At the first null result it throws a NullPointerException naming
 * that id. The looked-up views are checked but not stored, yet the layout must still contain every
 * one of them for bind to succeed.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.getpremium.RoundedView;
import com.brivirel.sos.view.RoundedTextView;

public final class ActivityPresale54Binding implements ViewBinding {
  /**
   * Set by bind right after construction and null before that. getRoot therefore returns a view
   * only on instances that bind returned.
   */
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresale54Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresale54Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below. If attachToParent is true
    // while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_presale_5_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding always wraps the inflated root, not the parent it may have been added to.
    return bind(root);
  }

  @NonNull
  public static ActivityPresale54Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The id is written before each call, so a null result leaves the failing id for the error
      // message.
      id = R.id.backgroundView;
      RoundedView backgroundView = (RoundedView) ViewBindings.do_(R.id.backgroundView, rootView);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageButton closeView = (ImageButton) ViewBindings.do_(R.id.closeView, rootView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.continueTextView;
      TextView continueTextView = (TextView) ViewBindings.do_(R.id.continueTextView, rootView);
      if (continueTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.do_(R.id.descriptionTextView, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = (TextView) ViewBindings.do_(R.id.discountTextView, rootView);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.newPriceTextView;
      TextView newPriceTextView = (TextView) ViewBindings.do_(R.id.newPriceTextView, rootView);
      if (newPriceTextView == null) {
        break missingId;
      }

      id = R.id.oldPriceTextView;
      TextView oldPriceTextView = (TextView) ViewBindings.do_(R.id.oldPriceTextView, rootView);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = R.id.onceTextView;
      TextView onceTextView = (TextView) ViewBindings.do_(R.id.onceTextView, rootView);
      if (onceTextView == null) {
        break missingId;
      }

      id = R.id.oneTimeTextView;
      TextView oneTimeTextView = (TextView) ViewBindings.do_(R.id.oneTimeTextView, rootView);
      if (oneTimeTextView == null) {
        break missingId;
      }

      id = R.id.payDescriptionTextView;
      TextView payDescriptionTextView = (TextView) ViewBindings.do_(R.id.payDescriptionTextView, rootView);
      if (payDescriptionTextView == null) {
        break missingId;
      }

      // rootLayout is a cast of the root, not a lookup, so it cannot be reported missing. A root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.subscriptionTextView;
      RoundedTextView subscriptionTextView = (RoundedTextView) ViewBindings.do_(R.id.subscriptionTextView, rootView);
      if (subscriptionTextView == null) {
        break missingId;
      }

      // The binding is built with the default constructor and filled in afterwards. Only the root
      // is kept, and the eleven looked-up views are dropped once bind returns.
      ActivityPresale54Binding binding = new ActivityPresale54Binding();
      binding.rootView = rootLayout;
      return binding;
    }
    // Example: if discountTextView is missing, the four earlier checks pass and id is
    // R.id.discountTextView at the break. Its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
