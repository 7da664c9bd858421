/*
 * Binds R.layout.card_image_item: bind requires a child with id cardCropView, cast to ImageView,
 * and then wraps the ConstraintLayout root. The one-argument inflate passes a null parent and no
 * attachment, so no layout params from a parent are applied.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class CardImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public CardImageItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CardImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardCropView is the only required child, so any break leaves id equal to
      // R.id.cardCropView.
      id = R.id.cardCropView;
      ImageView cardCropView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardCropView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Only the root goes into the binding; the found ImageView is not kept.
      return new CardImageItemBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_image_item, parent, false);
    // Called only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
