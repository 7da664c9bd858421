/*
 * Gives typed access to the views of the dialog_folder_more layout under its ConstraintLayout
 * root: four TextView entries and three plain views. inflate builds the layout and hands its root
 * to bind. bind checks each required id in a fixed order, including image, which it verifies but
 * does not store. It returns a binding whose fields are all non-null, or throws naming the first
 * missing id.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class DialogFolderMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rename;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView share;

  @NonNull
  public final View spaceView;

  @NonNull
  public final View topOfBottomSheet;

  /**
   * Stores every argument unchecked; non-null values are ensured only when bind creates the
   * instance.
   */
  public DialogFolderMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView descriptionView, @NonNull TextView name, @NonNull TextView rename,
      @NonNull View separatorView, @NonNull TextView share, @NonNull View spaceView,
      @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.delete = delete;
    this.descriptionView = descriptionView;
    this.name = name;
    this.rename = rename;
    this.separatorView = separatorView;
    this.share = share;
    this.spaceView = spaceView;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves attaching to addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_folder_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderMoreBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id holding its id, so only the earliest missing view in
    // this order reaches the exception.
    missingId: {
      id = R.id.delete;
      TextView delete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The image must exist for bind to succeed, though no field keeps it.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.spaceView;
      // A plain View lookup: the id only has to exist, and no particular class is required.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // All nine lookups have passed by this point. The root must still be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DialogFolderMoreBinding((ConstraintLayout) rootView, delete, descriptionView, name,
          rename, separatorView, share, spaceView, topOfBottomSheet);
    }
    // Resolves the failing id to its package:id/entry name, for example one ending in
    // id/spaceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
