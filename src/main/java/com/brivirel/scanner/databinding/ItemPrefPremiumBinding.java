/*
 * Wraps the item_pref_premium layout but exposes only its ConstraintLayout root. bind requires
 * eight ids to exist under that root and keeps none of the views it finds, so callers needing
 * those children look them up from getRoot. The constructor is private, leaving inflate and bind
 * as the only ways to obtain an instance.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ItemPrefPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so every instance passes through bind and its id checks.
   */
  private ItemPrefPremiumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrefPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrefPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns it; parent, when given, only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.item_pref_premium, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrefPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id goes with rootView to ViewBindings.do_, and a null result leaves the block at that
    // id. The ids run from bgrImage to startGuideline, so the first absent one in that sequence is
    // the one reported.
    missingId: {
      id = R.id.bgrImage;
      AppCompatImageView bgrImage = ViewBindings.do_(id, rootView);
      if (bgrImage == null) {
        break missingId;
      }

      id = R.id.billingIssue;
      TextView billingIssue = ViewBindings.do_(id, rootView);
      if (billingIssue == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.do_(id, rootView);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.logInBtn;
      MaterialButton logInBtn = ViewBindings.do_(id, rootView);
      if (logInBtn == null) {
        break missingId;
      }

      id = R.id.manageBtn;
      MaterialButton manageBtn = ViewBindings.do_(id, rootView);
      if (manageBtn == null) {
        break missingId;
      }

      id = R.id.premiumDescription;
      TextView premiumDescription = ViewBindings.do_(id, rootView);
      if (premiumDescription == null) {
        break missingId;
      }

      id = R.id.premiumStatus;
      TextView premiumStatus = ViewBindings.do_(id, rootView);
      if (premiumStatus == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.do_(id, rootView);
      if (startGuideline == null) {
        break missingId;
      }

      // The only check on the root's type, made after all eight lookups; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ItemPrefPremiumBinding(root);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
