/*
 * Binds the lib_item_folder_compact layout. inflate builds the view tree and passes its root to
 * bind, which checks eleven child ids in a fixed order and checks that the root is a
 * ConstraintLayout. On success bind keeps only the root and dropSelectionView. On the first
 * missing id it throws a NullPointerException naming that id, and the public constructor skips all
 * of these checks.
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

public final class LibItemFolderCompactBinding implements ViewBinding {
  /**
   * The child with id dropSelectionView; it is the sole child reference stored, and it is non-null
   * whenever bind builds the binding.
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

  public LibItemFolderCompactBinding(@NonNull View rootView, @NonNull View dropSelectionView) {
    this.rootView = rootView;
    this.dropSelectionView = dropSelectionView;
  }

  @NonNull
  public static LibItemFolderCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemFolderCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root suitable layout params without attaching it; attaching
    // happens in the next step. attachToParent set to true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.lib_item_folder_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemFolderCompactBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so at a break it holds the first id not found. For example,
    // if folderDoc and leftTopDoc are both missing, the break happens at folderDoc, and that is
    // the id reported.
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

      // Throws ClassCastException for a root that is not a ConstraintLayout. It is placed after
      // the barrier and checkedView lookups, so those two missing ids are reported before a wrong
      // root type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, R.id.counterTextView);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.dropSelectionView;
      View dropSelectionView = ViewBindings.findChildViewById(rootView, R.id.dropSelectionView);
      if (dropSelectionView == null) {
        break missingId;
      }

      id = R.id.folderDoc;
      ImageView folderDoc = ViewBindings.findChildViewById(rootView, R.id.folderDoc);
      if (folderDoc == null) {
        break missingId;
      }

      // The four corner images, leftBottomDoc, leftTopDoc, rightBottomDoc and rightTopDoc, are
      // looked up only to confirm they exist; none is kept in the binding.
      id = R.id.leftBottomDoc;
      ImageView leftBottomDoc = ViewBindings.findChildViewById(rootView, R.id.leftBottomDoc);
      if (leftBottomDoc == null) {
        break missingId;
      }

      id = R.id.leftTopDoc;
      ImageView leftTopDoc = ViewBindings.findChildViewById(rootView, R.id.leftTopDoc);
      if (leftTopDoc == null) {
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

      id = R.id.rightBottomDoc;
      ImageView rightBottomDoc = ViewBindings.findChildViewById(rootView, R.id.rightBottomDoc);
      if (rightBottomDoc == null) {
        break missingId;
      }

      id = R.id.rightTopDoc;
      ImageView rightTopDoc = ViewBindings.findChildViewById(rootView, R.id.rightTopDoc);
      if (rightTopDoc == null) {
        break missingId;
      }

      return new LibItemFolderCompactBinding(rootView, dropSelectionView);
    }
    // Reached only through a break. The message is built from the resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
