/*
 * Wraps the activity_rate_review layout in a binding whose fields expose the close button,
 * continue button, progress bar, rating bar, inner constraint layout and two text views. Both
 * inflate overloads end in bind, which finds each required child by ID, stops at the first that is
 * missing and throws with its resource name. The root must be a RelativeLayout and is stored
 * twice, as rootView and rootLayout. The guidelines and the logo are only checked for presence.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityRateReviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * A child found by ID inside the root, unlike rootLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes the root first and then the remaining views in field order; bind passes the same
   * RelativeLayout for rootView and rootLayout.
   */
  public ActivityRateReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeView, @NonNull MaterialButton continueBtn,
      @NonNull ProgressBar progressBar, @NonNull AppCompatRatingBar ratingBar,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.continueBtn = continueBtn;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.rootConstraintLayout = rootConstraintLayout;
    this.rootLayout = rootLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout parameters. Attaching by hand
    // afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rate_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block and leaves id set to the lookup that
    // failed, so the message names it.
    missingId: {
      id = R.id.closeView;
      ImageButton closeView = ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, R.id.continueBtn);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, R.id.logoView);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.rootConstraintLayout);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      // This cast comes before the last three lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException before a missing startGuideline, subtitle or title can be
      // reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        break missingId;
      }

      // The view with ID subtitle becomes the subtitleTextView field.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      // The title ID comes from the androidx.core R class rather than the app's, so the layout
      // must use that ID for the view that becomes titleTextView.
      id = androidx.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, androidx.core.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ActivityRateReviewBinding(rootLayout, closeView, continueBtn,
          progressBar, ratingBar, rootConstraintLayout, rootLayout, subtitle, title);
    }
    // The message carries the resource name of the first missing ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
