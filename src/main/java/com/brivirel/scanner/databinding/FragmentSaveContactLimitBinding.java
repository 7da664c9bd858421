/*
 * Wraps the save-contact-limit layout, rooted in a LinearLayout, in a typed binding. It exposes
 * buyTextView, closeImageView, descriptionContactLimitTextView and pageImageView. inflate builds
 * the tree and passes it to bind, which checks six children in alphabetical order of their id
 * names and throws naming the first one missing. blockImageView and premiumDescriptionTextView are
 * required too but not kept.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class FragmentSaveContactLimitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final RoundedTextView buyTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView descriptionContactLimitTextView;

  @NonNull
  public final ImageView pageImageView;

  /**
   * Stores the five references as given with no checks; bind is the route that ensures they share
   * one inflated tree.
   */
  public FragmentSaveContactLimitBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedTextView buyTextView, @NonNull ImageView closeImageView,
      @NonNull TextView descriptionContactLimitTextView, @NonNull ImageView pageImageView) {
    this.rootView = rootView;
    this.buyTextView = buyTextView;
    this.closeImageView = closeImageView;
    this.descriptionContactLimitTextView = descriptionContactLimitTextView;
    this.pageImageView = pageImageView;
  }

  @NonNull
  public static FragmentSaveContactLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveContactLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate against parent lets parent supply layout params. The optional addView
    // follows, so bind sees the same root either way. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_save_contact_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveContactLimitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves the first missing id in it. With
    // blockImageView and pageImageView both absent, blockImageView is named because it is checked
    // first.
    missingId: {
      id = R.id.blockImageView;
      ImageView blockImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockImageView == null) {
        break missingId;
      }

      id = R.id.buyTextView;
      RoundedTextView buyTextView = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (buyTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.descriptionContactLimitTextView;
      TextView descriptionContactLimitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContactLimitTextView == null) {
        break missingId;
      }

      id = R.id.pageImageView;
      ImageView pageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pageImageView == null) {
        break missingId;
      }

      // This last check guards a view that is not passed to the constructor. A layout lacking
      // premiumDescriptionTextView therefore fails bind even though callers never touch it.
      id = R.id.premiumDescriptionTextView;
      TextView premiumDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumDescriptionTextView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; another root type fails here with
      // ClassCastException after all six lookups passed.
      return new FragmentSaveContactLimitBinding((LinearLayout) rootView, buyTextView, closeImageView,
          descriptionContactLimitTextView, pageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
