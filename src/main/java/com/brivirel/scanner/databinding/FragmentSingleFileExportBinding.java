/*
 * Binds R.layout.fragment_single_file_export. inflate loads the tree and passes its root to bind.
 * bind checks nine required ids in a fixed order and builds the binding from the root plus six of
 * them. The header Group, the close view and four FrameLayouts are kept as fields. The two
 * description text views and the title text view must exist but are not stored. A missing id
 * raises NullPointerException with the resource name, and the root must be a ConstraintLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentSingleFileExportBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast in bind's return statement. A root of another class fails there
   * only after all nine lookups pass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout blockReceiversLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * A ConstraintLayout Group found by id like the other views. Setting its visibility applies to
   * every view the layout lists as referenced by it.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final View outCloseView;

  @NonNull
  public final FrameLayout receiversLayout;

  @NonNull
  public final FrameLayout topLayout;

  public FragmentSingleFileExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blockReceiversLayout, @NonNull FrameLayout bottomLayout,
      @NonNull Group headerGroup, @NonNull View outCloseView, @NonNull FrameLayout receiversLayout,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.blockReceiversLayout = blockReceiversLayout;
    this.bottomLayout = bottomLayout;
    this.headerGroup = headerGroup;
    this.outCloseView = outCloseView;
    this.receiversLayout = receiversLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FragmentSingleFileExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleFileExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root and not parent. parent still
    // shapes the layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_file_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleFileExportBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Ids are tried in the order below, so if both bottomLayout and topLayout are missing, the
    // exception names bottomLayout.
    missingId: {
      id = R.id.blockReceiversLayout;
      FrameLayout blockReceiversLayout = ViewBindings.findChildViewById(rootView, R.id.blockReceiversLayout);
      if (blockReceiversLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      // The two description views and titleTextView are checked for presence only. Without any of
      // them, bind throws even though no field needs them.
      id = R.id.descriptionTextViewBegin;
      TextView descriptionTextViewBegin = ViewBindings.findChildViewById(rootView, R.id.descriptionTextViewBegin);
      if (descriptionTextViewBegin == null) {
        break missingId;
      }

      id = R.id.descriptionTextViewEnd;
      TextView descriptionTextViewEnd = ViewBindings.findChildViewById(rootView, R.id.descriptionTextViewEnd);
      if (descriptionTextViewEnd == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, R.id.headerGroup);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.outCloseView;
      View outCloseView = ViewBindings.findChildViewById(rootView, R.id.outCloseView);
      if (outCloseView == null) {
        break missingId;
      }

      id = R.id.receiversLayout;
      FrameLayout receiversLayout = ViewBindings.findChildViewById(rootView, R.id.receiversLayout);
      if (receiversLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
      if (topLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Swapping two FrameLayout arguments still compiles but binds the wrong views.
      return new FragmentSingleFileExportBinding((ConstraintLayout) rootView,
          blockReceiversLayout, bottomLayout, headerGroup, outCloseView, receiversLayout, topLayout
          );
    }
    // Resolves the id recorded just before the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
