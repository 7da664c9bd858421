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

/**
 * Keeps only the drop-selection view of lib_item_compact_document. The other views in bind are
 * looked up only to prove they exist, then dropped.
 */
public final class LibItemCompactDocumentBinding implements ViewBinding {
  @NonNull
  public final View dropSelectionView;

  public LibItemCompactDocumentBinding(@NonNull View dropSelectionView) {
    this.dropSelectionView = dropSelectionView;
  }

  @NonNull
  public static LibItemCompactDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemCompactDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand still applies the parent's layout params,
    // and returns the item root instead of the parent.
    View root = inflater.inflate(R.layout.lib_item_compact_document, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemCompactDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break names the first missing view in this order. Only
    // that one is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.do_(R.id.barrier, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checkedView;
      ImageView checkedView = ViewBindings.do_(R.id.checkedView, rootView);
      if (checkedView == null) {
        break missingId;
      }

      // This cast runs after barrier and checkedView are found. A wrong root type with either of
      // them missing is reported as a missing view, not a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.do_(R.id.descriptionView, rootView);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.docPagesView;
      TextView docPagesView = ViewBindings.do_(R.id.docPagesView, rootView);
      if (docPagesView == null) {
        break missingId;
      }

      id = R.id.dropSelectionView;
      View dropSelectionView = ViewBindings.do_(R.id.dropSelectionView, rootView);
      if (dropSelectionView == null) {
        break missingId;
      }

      // This id comes from com.bytedance.R rather than the app R, so the layout must use that same
      // id.
      id = com.bytedance.R.id.image;
      ImageView image = ViewBindings.do_(com.bytedance.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.do_(R.id.moreView, rootView);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.do_(R.id.name, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.do_(R.id.shareView, rootView);
      if (shareView == null) {
        break missingId;
      }

      return new LibItemCompactDocumentBinding(dropSelectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
