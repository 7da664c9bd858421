/*
 * Checks the subscription_bottom_constraint_layout layout, which nests two included layouts,
 * indicatorsLinearLayout and subscriptionsLayout. bind finds each include by ID and hands it to
 * that layout's own binding class, so the nested views are validated too. The nested bindings are
 * discarded and only the ConstraintLayout root is kept.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class SubscriptionBottomConstraintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public SubscriptionBottomConstraintLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBottomConstraintLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBottomConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.subscription_bottom_constraint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBottomConstraintLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorsLinearLayout;
      // The include is fetched as a plain View because its concrete type comes from the included
      // layout.
      View indicatorsLinearLayout = ViewBindings.do_(R.id.indicatorsLinearLayout, rootView);
      if (indicatorsLinearLayout == null) {
        break missingId;
      }
      // This call runs only for its checks; if it throws, the exception propagates out of bind
      // before the next lookup runs.
      IndicatorsLinearLayoutBinding.bind(indicatorsLinearLayout);

      id = R.id.subscriptionsLayout;
      View subscriptionsLayout = ViewBindings.do_(R.id.subscriptionsLayout, rootView);
      if (subscriptionsLayout == null) {
        break missingId;
      }
      // Through SubscriptionsContentBinding this also validates both nested subscription cards, so
      // one bind call here covers three layout levels.
      SubscriptionsContentBinding.bind(subscriptionsLayout);

      return new SubscriptionBottomConstraintLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
