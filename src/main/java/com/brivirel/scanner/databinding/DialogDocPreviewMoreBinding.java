/*
 * Gives typed access to the views of the dialog_doc_preview_more layout under its ConstraintLayout
 * root. The bound views include a constraint Group, renameGroup, alongside the text, image and
 * plain views. inflate builds the layout and passes its root to bind. bind looks up each required
 * id in a fixed order and returns a binding only when all are found, otherwise throwing with the
 * first missing id's name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class DialogDocPreviewMoreBinding implements ViewBinding {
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
  public final Group renameGroup;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View topOfBottomSheet;

  /**
   * Takes the references as given without checks; bind supplies only non-null ones.
   */
  public DialogDocPreviewMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView descriptionView, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView protectDoc, @NonNull Group renameGroup, @NonNull View separatorView,
      @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.delete = delete;
    this.descriptionView = descriptionView;
    this.image = image;
    this.name = name;
    this.protectDoc = protectDoc;
    this.renameGroup = renameGroup;
    this.separatorView = separatorView;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocPreviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocPreviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView afterwards when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.dialog_doc_preview_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocPreviewMoreBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id equal to the first failing lookup, so the exception names that view
    // and no later one.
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

      // The layout must use this id for its image view.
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

      // rename must exist for bind to succeed, but only renameGroup is kept as a field.
      id = R.id.rename;
      TextView rename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.renameGroup;
      // The cast requires the view under renameGroup to be a ConstraintLayout Group; any other
      // class throws ClassCastException.
      Group renameGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (renameGroup == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has passed.
      return new DialogDocPreviewMoreBinding((ConstraintLayout) rootView, delete, descriptionView,
          image, name, protectDoc, renameGroup, separatorView, topOfBottomSheet);
    }
    // Builds the message from the failing id's full resource name, for example one ending in
    // id/renameGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
