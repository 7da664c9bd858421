/*
 * Wraps the rewarded layout in a typed binding that exposes a background view, three text views,
 * subscribeRoundTextView and watchRewardedVideoRoundView. inflate builds the tree and sends it to
 * bind, which looks up nine children in alphabetical order of their id names and throws naming the
 * first missing one. logoImageView, playImageView and watchRewardedTitleTextView must be present
 * but are not stored.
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
import com.brivirel.scanner.getpremium.RoundedView;
import com.brivirel.sos.view.RoundedTextView;

public final class FragmentRewardedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under backgroundView satisfies bind.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RoundedTextView subscribeRoundTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView watchRewardedDescriptionTextView;

  @NonNull
  public final RoundedView watchRewardedVideoRoundView;

  /**
   * Copies the seven references without checks; only bind ensures they come from one
   * fragment_rewarded tree.
   */
  public FragmentRewardedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView descriptionTextView,
      @NonNull RoundedTextView subscribeRoundTextView, @NonNull TextView titleTextView,
      @NonNull TextView watchRewardedDescriptionTextView,
      @NonNull RoundedView watchRewardedVideoRoundView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.descriptionTextView = descriptionTextView;
    this.subscribeRoundTextView = subscribeRoundTextView;
    this.titleTextView = titleTextView;
    this.watchRewardedDescriptionTextView = watchRewardedDescriptionTextView;
    this.watchRewardedVideoRoundView = watchRewardedVideoRoundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide layout params. Any addView
    // happens first, so bind gets the inflated root in both cases. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardedBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first view not found.
    // If both playImageView and titleTextView are missing, playImageView is reported.
    missingId: {
      id = R.id.backgroundView;
      // There is no cast here, unlike the other lookups, so only absence can fail this step.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The logo, play and watch-rewarded title checks enforce presence only. These views stay
      // local and are not passed to the constructor.
      id = R.id.logoImageView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.subscribeRoundTextView;
      RoundedTextView subscribeRoundTextView = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribeRoundTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.watchRewardedDescriptionTextView;
      TextView watchRewardedDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.watchRewardedTitleTextView;
      TextView watchRewardedTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardedTitleTextView == null) {
        break missingId;
      }

      id = R.id.watchRewardedVideoRoundView;
      // RoundedView comes from com.brivirel.scanner.getpremium, not from the sos package. A
      // different class under this id throws ClassCastException.
      RoundedView watchRewardedVideoRoundView = (RoundedView) ViewBindings.findChildViewById(rootView, id);
      if (watchRewardedVideoRoundView == null) {
        break missingId;
      }

      // bind succeeds only when rootView is itself a ConstraintLayout. Any other root fails this
      // cast with ClassCastException after all nine children were found.
      return new FragmentRewardedBinding((ConstraintLayout) rootView, backgroundView,
          descriptionTextView, subscribeRoundTextView, titleTextView,
          watchRewardedDescriptionTextView, watchRewardedVideoRoundView);
    }
    // Reached only by break; getResourceName turns the stored int into a package:type/name string
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
