/*
 * Gives typed access to the views of the dialog_doc_more layout under its ConstraintLayout root.
 * These are six TextView entries, an ImageView and two plain views used as a separator and a top
 * edge. inflate builds the layout and hands its root to bind. bind checks each required id in a
 * fixed order and either returns a binding whose fields are all non-null or throws, naming the
 * first id it could not find.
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

public final class DialogDocMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView protectDoc;

  @NonNull
  public final TextView rename;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView share;

  @NonNull
  public final View topOfBottomSheet;

  /**
   * Keeps the references as passed, without null checks; callers that want that guarantee go
   * through bind.
   */
  public DialogDocMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView descriptionView, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView protectDoc, @NonNull TextView rename, @NonNull View separatorView,
      @NonNull TextView share, @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.delete = delete;
    this.descriptionView = descriptionView;
    this.image = image;
    this.name = name;
    this.protectDoc = protectDoc;
    this.rename = rename;
    this.separatorView = separatorView;
    this.share = share;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view; the explicit addView below does that
    // instead, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_doc_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocMoreBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails jumps past the return with id set to the missing view's id. If both
    // rename and share are absent, the exception names rename because it is checked first.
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

      // The layout's image view must carry this id or bind throws.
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

      id = R.id.protectDoc;
      TextView protectDoc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protectDoc == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Looked up as a plain View, so the check only needs the id to exist, whatever its class.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A view present under its id but of the wrong
      // class would already have thrown ClassCastException at its cast.
      return new DialogDocMoreBinding((ConstraintLayout) rootView, delete, descriptionView, image,
          name, protectDoc, rename, separatorView, share, topOfBottomSheet);
    }
    // getResourceName yields the package:id/entry form, so a missing protectDoc gives a message
    // ending in id/protectDoc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
