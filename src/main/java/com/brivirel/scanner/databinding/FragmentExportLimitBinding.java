/*
 * Binds the export limit layout, whose root is a LinearLayout, to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind checks each required id in turn
 * and builds the object only after all of them are found, otherwise it throws with the name of the
 * first id that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class FragmentExportLimitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Returns the root passed to the constructor. It is declared ahead of the fields, but it can
   * only run on a constructed object, so rootView is already set when it does.
   */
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
  public final TextView descriptionTextView;

  @NonNull
  public final RecyclerView pagesRecyclerView;

  @NonNull
  public final RoundedTextView sendPagesTextView;

  public FragmentExportLimitBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedTextView buyTextView, @NonNull ImageView closeImageView,
      @NonNull TextView descriptionTextView, @NonNull RecyclerView pagesRecyclerView,
      @NonNull RoundedTextView sendPagesTextView) {
    this.rootView = rootView;
    this.buyTextView = buyTextView;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.pagesRecyclerView = pagesRecyclerView;
    this.sendPagesTextView = sendPagesTextView;
  }

  @NonNull
  public static FragmentExportLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root. With true it would return parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_export_limit, parent, false);
    // Only safe with a non-null parent. If bind throws afterwards, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportLimitBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step records its id before the lookup, so after a break, id names the view that was not
    // found.
    missingId: {
      id = R.id.buyTextView;
      RoundedTextView buyTextView = ViewBindings.findChildViewById(rootView, R.id.buyTextView);
      if (buyTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.closeImageView);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.pagesRecyclerView;
      RecyclerView pagesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.pagesRecyclerView);
      if (pagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.premiumDescriptionTextView;
      TextView premiumDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.premiumDescriptionTextView);
      if (premiumDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.sendPagesTextView;
      RoundedTextView sendPagesTextView = ViewBindings.findChildViewById(rootView, R.id.sendPagesTextView);
      if (sendPagesTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // type. It runs only after all lookups succeed.
      return new FragmentExportLimitBinding((LinearLayout) rootView, buyTextView, closeImageView,
          descriptionTextView, pagesRecyclerView, sendPagesTextView);
    }
    // For example, a layout without closeImageView passes the first lookup, breaks at the second,
    // and the message names closeImageView's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
