/*
 * Binds the lib_item_full_document layout, checking the same nine child ids in the same order as
 * the compact document binding. inflate builds the tree and delegates to bind, which confirms each
 * id and that the root is a ConstraintLayout. bind then keeps only the root and dropSelectionView,
 * and the first missing id raises a NullPointerException naming it.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class LibItemFullDocumentBinding implements ViewBinding {
  /**
   * The child with id dropSelectionView; bind guarantees it is non-null, and no other child is
   * retained.
   */
  @NonNull
  public final View dropSelectionView;

  @NonNull
  public final View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public LibItemFullDocumentBinding(@NonNull View rootView, @NonNull View dropSelectionView) {
    this.rootView = rootView;
    this.dropSelectionView = dropSelectionView;
  }

  @NonNull
  public static LibItemFullDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemFullDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true, parent must be non-null
    // for addView below to succeed.
    View root = inflater.inflate(R.layout.lib_item_full_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemFullDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view about to be looked up, so a break reports the first one absent. For
    // example, if docPagesView is missing, barrier, checkedView and descriptionView pass, and
    // docPagesView is named.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checkedView;
      ImageView checkedView = ViewBindings.findChildViewById(rootView, R.id.checkedView);
      if (checkedView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; a missing barrier or
      // checkedView is reported before this check runs.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, R.id.descriptionView);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.docPagesView;
      TextView docPagesView = ViewBindings.findChildViewById(rootView, R.id.docPagesView);
      if (docPagesView == null) {
        break missingId;
      }

      id = R.id.dropSelectionView;
      View dropSelectionView = ViewBindings.findChildViewById(rootView, R.id.dropSelectionView);
      if (dropSelectionView == null) {
        break missingId;
      }

      // image, moreView, name and shareView must exist, but only their presence is checked, and
      // they are not stored.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, R.id.moreView);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.findChildViewById(rootView, R.id.shareView);
      if (shareView == null) {
        break missingId;
      }

      return new LibItemFullDocumentBinding(rootView, dropSelectionView);
    }
    // Reached only via break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
