/*
 * Binds R.layout.item_document_page_add and keeps only its FrameLayout root. bind requires
 * addImageView to be present but stores nothing else, so the binding exposes no child views.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ItemDocumentPageAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemDocumentPageAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentPageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentPageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not parent, is bound. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_document_page_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentPageAddBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // The block holds a single check. If ViewBindings.do_ returns null for addImageView, control
    // falls through to the exception with that id's name.
    missingId: {
      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.do_(R.id.addImageView, rootView);
      if (addImageView == null) {
        break missingId;
      }

      // The cast happens only once addImageView is found. A root of another class then throws
      // ClassCastException.
      return new ItemDocumentPageAddBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
