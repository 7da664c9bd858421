/*
 * Binds R.layout.export_promo_page, a LinearLayout page with a logo text and a description text.
 * bind requires both TextViews but the binding stores only the root, so the text views are
 * verified, not exposed.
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

public final class ExportPromoPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only place rootView is set; bind calls it once both checks pass.
   */
  public ExportPromoPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ExportPromoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportPromoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.export_promo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportPromoPageBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      // descriptionTextView is checked before logoTextView, so with both absent the error names
      // descriptionTextView.
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        id = R.id.descriptionTextView;
        break missingId;
      }
      TextView logoTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.logoTextView);
      if (logoTextView == null) {
        id = R.id.logoTextView;
        break missingId;
      }

      // The root must be a LinearLayout even though it is not kept.
      LinearLayout layout = (LinearLayout) rootView;
      // The cast layout is stored as rootView and returned by getRoot; a root of another type
      // throws ClassCastException on the line above.
      return new ExportPromoPageBinding(layout);
    }
    // getResourceName turns the int id into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
