/*
 * Wraps the activity_qr_feature_introduction layout in a binding that exposes the root, the image
 * and the get-started button. Both inflate overloads end in bind, which finds each required child
 * by ID with ViewBindings.findChildViewById, stops at the first one missing and throws with that
 * ID's resource name. Several children are only checked for presence and are not kept. rootView
 * and rootConstraintLayout end up as the same object, because bind passes the cast root for both.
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

public final class ActivityQrFeatureIntroductionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final MaterialButton getStartedBtn;

  @NonNull
  public final AppCompatImageView qrImageView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * Parameter order differs from field order, with the image first and the button last, so
   * positional callers must follow this signature rather than the field list.
   */
  public ActivityQrFeatureIntroductionBinding(@NonNull AppCompatImageView qrImageView,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull MaterialButton getStartedBtn) {
    this.rootView = rootView;
    this.getStartedBtn = getStartedBtn;
    this.qrImageView = qrImageView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @NonNull
  public static ActivityQrFeatureIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrFeatureIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters. When
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_feature_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrFeatureIntroductionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // findChildViewById searches the root's descendants for the ID and returns null when none
    // matches. Each null breaks out of this labeled block with id still naming the failed lookup.
    missingId: {
      id = R.id.continueBtnText;
      TextView continueBtnText = ViewBindings.findChildViewById(rootView, R.id.continueBtnText);
      if (continueBtnText == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.getStartedBtn;
      MaterialButton getStartedBtn = ViewBindings.findChildViewById(rootView, R.id.getStartedBtn);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.leftGuideline);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      AppCompatImageView qrImageView = ViewBindings.findChildViewById(rootView, R.id.qrImageView);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.rightGuideline);
      if (rightGuideline == null) {
        break missingId;
      }

      // The cast runs before the last two lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException even if titleTextView or whatsNewView is also absent.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.whatsNewView;
      TextView whatsNewView = ViewBindings.findChildViewById(rootView, R.id.whatsNewView);
      if (whatsNewView == null) {
        break missingId;
      }

      // The cast root is passed twice, filling both rootView and rootConstraintLayout.
      return new ActivityQrFeatureIntroductionBinding(qrImageView, rootConstraintLayout,
          rootConstraintLayout, getStartedBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
