/*
 * Binds the fragment_business_card_intro layout, whose root is a CardView. bind looks up five
 * children in a fixed order and throws a NullPointerException naming the first one missing.
 * Besides the root, it keeps only buyOrGetFeatureTextView and closeImageView. inflate creates the
 * tree and routes it through bind.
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

public final class FragmentBusinessCardIntroBinding implements ViewBinding {
  /**
   * Public and final, so callers may read the CardView directly as well as through getRoot; both
   * give the same object.
   */
  @NonNull
  public final CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public final RoundedTextView buyOrGetFeatureTextView;

  @NonNull
  public final ImageView closeImageView;

  public FragmentBusinessCardIntroBinding(@NonNull CardView rootView,
      @NonNull RoundedTextView buyOrGetFeatureTextView, @NonNull ImageView closeImageView) {
    this.rootView = rootView;
    this.buyOrGetFeatureTextView = buyOrGetFeatureTextView;
    this.closeImageView = closeImageView;
  }

  @NonNull
  public static FragmentBusinessCardIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each break leaves this block for the throw, with id set to the lookup that returned null.
    missingId: {
      id = R.id.animationView;
      // Checked first, so a layout missing both animationView and later children is reported by
      // animationView's id.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animationView);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buyOrGetFeatureTextView;
      RoundedTextView buyOrGetFeatureTextView = (RoundedTextView) ViewBindings.findChildViewById(rootView, R.id.buyOrGetFeatureTextView);
      if (buyOrGetFeatureTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeImageView);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.descriptionView);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all five lookups succeeded, so a root of
      // another type gives a ClassCastException rather than the missing-view message.
      return new FragmentBusinessCardIntroBinding((CardView) rootView, buyOrGetFeatureTextView, closeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBusinessCardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_card_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
