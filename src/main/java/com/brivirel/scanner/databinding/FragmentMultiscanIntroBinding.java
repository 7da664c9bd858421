/*
 * Wraps the multiscan intro layout, whose root is a CardView, in a typed binding that exposes
 * buyOrGetFeatureTextView, closeImageView and description2View. inflate creates the tree and hands
 * it to bind. bind checks six children in alphabetical order of their id names and throws for the
 * first one absent. animationView, description1View and titleView must be present but are not
 * kept.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class FragmentMultiscanIntroBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedTextView buyOrGetFeatureTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView description2View;

  /**
   * Stores the given views without any checks; bind is the path that ensures they came from one
   * fragment_multiscan_intro tree.
   */
  public FragmentMultiscanIntroBinding(@NonNull CardView rootView,
      @NonNull RoundedTextView buyOrGetFeatureTextView, @NonNull ImageView closeImageView,
      @NonNull TextView description2View) {
    this.rootView = rootView;
    this.buyOrGetFeatureTextView = buyOrGetFeatureTextView;
    this.closeImageView = closeImageView;
    this.description2View = description2View;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiscanIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiscanIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The optional
    // addView then happens before bind, so bind sees the same root either way. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_multiscan_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiscanIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      // A view of another class under this id makes the cast throw ClassCastException before the
      // null check is reached. The animation view is only tested for presence.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buyOrGetFeatureTextView;
      RoundedTextView buyOrGetFeatureTextView = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (buyOrGetFeatureTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.description1View;
      TextView description1View = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description1View == null) {
        break missingId;
      }

      id = R.id.description2View;
      TextView description2View = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description2View == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast means bind succeeds only on a CardView root. If all six children are found
      // on another root type, it fails here with ClassCastException.
      return new FragmentMultiscanIntroBinding((CardView) rootView, buyOrGetFeatureTextView,
          closeImageView, description2View);
    }
    // Reached only through a break; getResourceName turns the stored int id into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
