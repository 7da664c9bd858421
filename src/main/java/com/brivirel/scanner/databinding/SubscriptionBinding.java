/*
 * Validates the subscription layout, whose root must be a FrameLayout, by requiring four children:
 * the discount, plan and price text views and subscribeLinearLayout. Only the root is kept in the
 * resulting binding, so callers must look up the children themselves. SubscriptionsContentBinding
 * calls bind on two included copies of this layout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SubscriptionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the manual addView afterwards means parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Lookups run in order and stop at the first null, so only one missing ID is reported even
    // when several are absent.
    int id;
    missingId: {
      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.do_(R.id.discountTextView, rootView);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.planTextView;
      TextView planTextView = ViewBindings.do_(R.id.planTextView, rootView);
      if (planTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.do_(R.id.priceTextView, rootView);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.subscribeLinearLayout;
      LinearLayout subscribeLinearLayout = ViewBindings.do_(R.id.subscribeLinearLayout, rootView);
      if (subscribeLinearLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException rather than the
      // NullPointerException used for missing views.
      return new SubscriptionBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
