/*
 * Holds typed references to the views of the item_multiscan_introdaction layout: a
 * ConstraintLayout root, two TextViews and a Lottie animation view. Callers either inflate the
 * layout, which passes the new root on to bind, or call bind on a view inflated elsewhere. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find. It then
 * throws a NullPointerException that names that id's resource. The root is cast to
 * ConstraintLayout, so a layout with a different root type fails with a ClassCastException.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;

public final class ItemMultiscanIntrodactionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView featureDescriptionTextView;

  @NonNull
  public final TextView featureTitleTextView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  public ItemMultiscanIntrodactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featureDescriptionTextView, @NonNull TextView featureTitleTextView,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.featureDescriptionTextView = featureDescriptionTextView;
    this.featureTitleTextView = featureTitleTextView;
    this.lottieAnimationView = lottieAnimationView;
  }

  @NonNull
  public static ItemMultiscanIntrodactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiscanIntrodactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards. This way bind
    // receives the layout root itself, not the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.item_multiscan_introdaction, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiscanIntrodactionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this block to the throw below. Only when all
    // three are found does the code reach the return.
    missingId: {
      id = R.id.featureDescriptionTextView;
      TextView featureDescriptionTextView = rootView.findViewById(id);
      if (featureDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.featureTitleTextView;
      TextView featureTitleTextView = rootView.findViewById(id);
      if (featureTitleTextView == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new ItemMultiscanIntrodactionBinding((ConstraintLayout) rootView,
          featureDescriptionTextView, featureTitleTextView, lottieAnimationView);
    }
    // getResourceName turns the int id into its full package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
