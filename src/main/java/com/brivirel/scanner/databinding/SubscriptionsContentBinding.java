/*
 * Validates the subscriptions_content layout: four text views plus two included subscription
 * cards, threeMonthSubscriptionLayout and yearSubscriptionLayout. Lookups run in a fixed order
 * inside a labelled block, and the first null jumps to the error path with id still naming that
 * view. Each card is passed to SubscriptionBinding.bind as soon as it is found, and only the
 * LinearLayout root is stored.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class SubscriptionsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public SubscriptionsContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.subscriptions_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoRenewInfoView;
      TextView autoRenewInfoView = ViewBindings.do_(R.id.autoRenewInfoView, rootView);
      if (autoRenewInfoView == null) {
        break missingId;
      }

      id = R.id.renewDescriptionTextView;
      TextView renewDescriptionTextView = ViewBindings.do_(R.id.renewDescriptionTextView, rootView);
      if (renewDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.saveMonthlyView;
      TextView saveMonthlyView = ViewBindings.do_(R.id.saveMonthlyView, rootView);
      if (saveMonthlyView == null) {
        break missingId;
      }

      id = R.id.threeMonthSubscriptionLayout;
      // The card is read as a plain View; its children are checked by SubscriptionBinding.bind on
      // the next line.
      View threeMonthSubscriptionLayout = ViewBindings.do_(R.id.threeMonthSubscriptionLayout, rootView);
      if (threeMonthSubscriptionLayout == null) {
        break missingId;
      }
      // A failure inside the card throws from SubscriptionBinding with the card's missing child
      // ID, before trialTextView is looked up.
      SubscriptionBinding.bind(threeMonthSubscriptionLayout);

      id = R.id.trialTextView;
      TextView trialTextView = ViewBindings.do_(R.id.trialTextView, rootView);
      if (trialTextView == null) {
        break missingId;
      }

      id = R.id.yearSubscriptionLayout;
      View yearSubscriptionLayout = ViewBindings.do_(R.id.yearSubscriptionLayout, rootView);
      if (yearSubscriptionLayout == null) {
        break missingId;
      }
      SubscriptionBinding.bind(yearSubscriptionLayout);

      // This is reached only when all six lookups succeed; the cast requires a LinearLayout root.
      return new SubscriptionsContentBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
