/*
 * Gives typed access to the views of the dialog_business_card_actions layout: five TextView
 * entries and a topOfBottomSheet view under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind looks up each id in turn and returns a binding only when all six
 * are found; otherwise it throws, naming the first id that is missing.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class DialogBusinessCardActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView rename;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final TextView scanBackSide;

  @NonNull
  public final TextView share;

  @NonNull
  public final View topOfBottomSheet;

  /**
   * Assigns each argument to its field unchecked; bind is the path that makes sure none is null.
   */
  public DialogBusinessCardActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delete, @NonNull TextView rename, @NonNull TextView scanAgain,
      @NonNull TextView scanBackSide, @NonNull TextView share, @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.delete = delete;
    this.rename = rename;
    this.scanAgain = scanAgain;
    this.scanBackSide = scanBackSide;
    this.share = share;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessCardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and, when asked, attaches with addView afterwards. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_business_card_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessCardActionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so only the first absent view, in the order
    // written here, appears in the exception.
    missingId: {
      id = R.id.delete;
      TextView delete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.scanAgain;
      TextView scanAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.scanBackSide;
      TextView scanBackSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanBackSide == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.topOfBottomSheet;
      // There is no cast here, so a view of any class carrying this id is accepted.
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new DialogBusinessCardActionsBinding((ConstraintLayout) rootView, delete, rename,
          scanAgain, scanBackSide, share, topOfBottomSheet);
    }
    // Converts the failing numeric id to its package:id/entry name for the message, for example
    // one ending in id/scanBackSide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
