/*
 * Binds the native ad layout to typed fields for its close image, action button, ad view and
 * progress bar. Both inflate methods funnel into bind, which looks up five children by id, throws
 * naming the first missing one, and casts the root to LinearLayout. The root is exposed twice, as
 * rootView and rootLayout, and both reference the same object.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.applovin.nativeads.OptimizedNativeAd;

public final class FragmentNativeAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final Button goAdFeeTextView;

  @NonNull
  public final OptimizedNativeAd optimizedMoPubNativeAd;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same instance as rootView, since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull Button goAdFeeTextView,
      @NonNull OptimizedNativeAd optimizedMoPubNativeAd, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.goAdFeeTextView = goAdFeeTextView;
    this.optimizedMoPubNativeAd = optimizedMoPubNativeAd;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, leaving the root's XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps the returned view the layout root so bind
    // can search under it; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeAdBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.goAdFeeTextView;
      Button goAdFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (goAdFeeTextView == null) {
        break missingId;
      }

      // headerTextView must be present but is not stored, so the layout cannot drop it without
      // bind failing.
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The id is looked up with the OptimizedNativeAd type; if the layout declares another class
      // for it, the assignment fails with ClassCastException.
      id = R.id.optimizedMoPubNativeAd;
      OptimizedNativeAd optimizedMoPubNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (optimizedMoPubNativeAd == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the binding is
      // built.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentNativeAdBinding((LinearLayout) rootView, closeImageView, goAdFeeTextView,
          optimizedMoPubNativeAd, progressBar, rootLayout);
    }
    // id holds the last lookup tried, so the reported name is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
