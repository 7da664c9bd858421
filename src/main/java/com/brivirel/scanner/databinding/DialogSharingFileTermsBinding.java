/*
 * Binds R.layout.dialog_sharing_file_terms for a share-link terms dialog. The class has only the
 * implicit no-arg constructor, so bind creates an instance and assigns the private rootView field
 * directly. ViewBindings.do_ is called for each of the three ids with the root view, and a null
 * result for any of them aborts binding.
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

/**
 * Binding for R.layout.dialog_sharing_file_terms that stores only its root view; bind checks that the
 * three share-link TextViews exist.
 */
public final class DialogSharingFileTermsBinding implements ViewBinding {
  /**
   * Not final because bind writes it after construction; an instance made with new anywhere else
   * returns null from getRoot until this is set.
   */
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static DialogSharingFileTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharingFileTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the manual addView keeps bind independent of how the
    // root was placed.
    View root = inflater.inflate(R.layout.dialog_sharing_file_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharingFileTermsBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      TextView shareLinkDescription = (TextView) ViewBindings.do_(R.id.shareLinkDescription, rootView);
      if (shareLinkDescription == null) {
        id = R.id.shareLinkDescription;
        break missingId;
      }
      TextView shareLinkPolicy = (TextView) ViewBindings.do_(R.id.shareLinkPolicy, rootView);
      if (shareLinkPolicy == null) {
        id = R.id.shareLinkPolicy;
        break missingId;
      }
      TextView shareLinkTitle = (TextView) ViewBindings.do_(R.id.shareLinkTitle, rootView);
      if (shareLinkTitle == null) {
        id = R.id.shareLinkTitle;
        break missingId;
      }

      // The root must be a ConstraintLayout; it is kept as the binding's root.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // The assignment below works because bind is inside the class and can reach the private
      // field.
      DialogSharingFileTermsBinding binding = new DialogSharingFileTermsBinding();
      binding.rootView = layout;
      return binding;
    }
    // A missing shareLinkPolicy yields a message ending in id/shareLinkPolicy, and shareLinkTitle
    // is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
