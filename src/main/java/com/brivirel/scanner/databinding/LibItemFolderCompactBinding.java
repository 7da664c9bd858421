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
 * Keeps only the drop-selection view of lib_item_folder_compact. The corner images, counter and
 * other views are checked for presence and then dropped.
 */
public final class LibItemFolderCompactBinding implements ViewBinding {
  @NonNull
  public final View dropSelectionView;

  /**
   * Stores the view as given without checks, so direct callers must pass a non-null view.
   */
  public LibItemFolderCompactBinding(@NonNull View dropSelectionView) {
    this.dropSelectionView = dropSelectionView;
  }

  @NonNull
  public static LibItemFolderCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemFolderCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the parent's layout params and returns the
    // item root.
    View root = inflater.inflate(R.layout.lib_item_folder_compact, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemFolderCompactBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break names the first missing view in this order.
    // Reordering the lookups changes which view a broken layout reports.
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

      // This cast runs only after barrier and checkedView are found. A wrong root type with either
      // missing shows up as a missing-view NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.do_(R.id.counterTextView, rootView);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.dropSelectionView;
      View dropSelectionView = ViewBindings.do_(R.id.dropSelectionView, rootView);
      if (dropSelectionView == null) {
        break missingId;
      }

      id = R.id.folderDoc;
      ImageView folderDoc = ViewBindings.do_(R.id.folderDoc, rootView);
      if (folderDoc == null) {
        break missingId;
      }

      id = R.id.leftBottomDoc;
      ImageView leftBottomDoc = ViewBindings.do_(R.id.leftBottomDoc, rootView);
      if (leftBottomDoc == null) {
        break missingId;
      }

      id = R.id.leftTopDoc;
      ImageView leftTopDoc = ViewBindings.do_(R.id.leftTopDoc, rootView);
      if (leftTopDoc == null) {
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

      id = R.id.rightBottomDoc;
      ImageView rightBottomDoc = ViewBindings.do_(R.id.rightBottomDoc, rootView);
      if (rightBottomDoc == null) {
        break missingId;
      }

      id = R.id.rightTopDoc;
      ImageView rightTopDoc = ViewBindings.do_(R.id.rightTopDoc, rootView);
      if (rightTopDoc == null) {
        break missingId;
      }

      return new LibItemFolderCompactBinding(dropSelectionView);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
