/*
 * Holds typed references to the views of the R.layout.fragment_camera_document_preview layout, so
 * callers can reach them without repeated id lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each of 20 child ids, casts each to its expected type,
 * and passes them with the root cast to CoordinatorLayout to the constructor. bind can also be
 * called on its own for a tree inflated elsewhere. All fields are final, so each instance is a
 * fixed snapshot of one view tree.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.BottomNavigationViewWithoutInset;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Instances come from bind or from the public constructor, and every field points into the single
 * tree rooted at rootView.
 */
public final class FragmentCameraDocumentPreviewBinding implements ViewBinding {
  /**
   * The root of the inflated tree, the same object given to bind but typed as CoordinatorLayout;
   * getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addPageButton;

  @NonNull
  public final MaterialCheckBox applyAllCheckBox;

  @NonNull
  public final View bottomGuideline;

  @NonNull
  public final ImageView closeView;

  /**
   * Holds a nested binding over the panel found under R.id.colorPanelLayout rather than a View, so
   * the panel's own children are reached through it.
   */
  @NonNull
  public final LayoutColorPanelBinding colorPanelLayout;

  @NonNull
  public final View endHidView;

  @NonNull
  public final GPUImageView filterView;

  @NonNull
  public final ImageView overlayImageView;

  @NonNull
  public final TextView pageNumberView;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final BottomNavigationViewWithoutInset previewTools;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group renameGroup;

  @NonNull
  public final TextView renameTextView;

  @NonNull
  public final MaterialTextView resetButton;

  @NonNull
  public final MaterialButton saveDocButton;

  @NonNull
  public final View startHidView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final View underlineView;

  /**
   * Typed as RecyclerView, matching the cast bind applies to the view under R.id.viewPager.
   */
  @NonNull
  public final RecyclerView viewPager;

  public FragmentCameraDocumentPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addPageButton, @NonNull MaterialCheckBox applyAllCheckBox,
      @NonNull View bottomGuideline, @NonNull ImageView closeView,
      @NonNull LayoutColorPanelBinding colorPanelLayout, @NonNull View endHidView,
      @NonNull GPUImageView filterView, @NonNull ImageView overlayImageView,
      @NonNull TextView pageNumberView, @NonNull ConstraintLayout previewLayout,
      @NonNull BottomNavigationViewWithoutInset previewTools, @NonNull ProgressBar progressBar,
      @NonNull Group renameGroup, @NonNull TextView renameTextView,
      @NonNull MaterialTextView resetButton, @NonNull MaterialButton saveDocButton,
      @NonNull View startHidView, @NonNull View toolbarView, @NonNull View underlineView,
      @NonNull RecyclerView viewPager) {
    // Each argument is stored as given, and the @NonNull marks are lint hints that are not checked
    // here. Callers other than bind must therefore supply every view themselves.
    this.rootView = rootView;
    this.addPageButton = addPageButton;
    this.applyAllCheckBox = applyAllCheckBox;
    this.bottomGuideline = bottomGuideline;
    this.closeView = closeView;
    this.colorPanelLayout = colorPanelLayout;
    this.endHidView = endHidView;
    this.filterView = filterView;
    this.overlayImageView = overlayImageView;
    this.pageNumberView = pageNumberView;
    this.previewLayout = previewLayout;
    this.previewTools = previewTools;
    this.progressBar = progressBar;
    this.renameGroup = renameGroup;
    this.renameTextView = renameTextView;
    this.resetButton = resetButton;
    this.saveDocButton = saveDocButton;
    this.startHidView = startHidView;
    this.toolbarView = toolbarView;
    this.underlineView = underlineView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the returned view as the layout's own root. With true,
    // LayoutInflater would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_camera_document_preview, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so attachToParent true with a null parent throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // bind's missing-view exception propagates out of inflate. When attachToParent was true, the
    // view has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static FragmentCameraDocumentPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is overwritten just before each lookup, so after a break it still holds the id that
    // failed. For example, if both previewTools and viewPager are absent, the exception names
    // previewTools because it is checked first.
    missingId: {
      id = R.id.addPageBtn;
      // If a view exists under the id but has another class, this cast throws ClassCastException
      // instead of the missing-view error.
      MaterialButton addPageButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.addPageBtn);
      if (addPageButton == null) {
        break missingId;
      }

      id = R.id.applyAllCheckBox;
      MaterialCheckBox applyAllCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.applyAllCheckBox);
      if (applyAllCheckBox == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      View bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottomGuideline);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeView);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.colorPanelLayout;
      View colorPanelLayout = ViewBindings.findChildViewById(rootView, R.id.colorPanelLayout);
      if (colorPanelLayout == null) {
        break missingId;
      }
      // Any failure inside LayoutColorPanelBinding.bind propagates out of this method unchanged.
      LayoutColorPanelBinding binding_colorPanelLayout = LayoutColorPanelBinding.bind(colorPanelLayout);

      id = R.id.endHidView;
      View endHidView = ViewBindings.findChildViewById(rootView, R.id.endHidView);
      if (endHidView == null) {
        break missingId;
      }

      id = R.id.filterView;
      GPUImageView filterView = (GPUImageView) ViewBindings.findChildViewById(rootView, R.id.filterView);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.overlayImageView;
      ImageView overlayImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.overlayImageView);
      if (overlayImageView == null) {
        break missingId;
      }

      id = R.id.pageNumberView;
      TextView pageNumberView = (TextView) ViewBindings.findChildViewById(rootView, R.id.pageNumberView);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.previewLayout);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewTools;
      BottomNavigationViewWithoutInset previewTools = (BottomNavigationViewWithoutInset) ViewBindings.findChildViewById(rootView, R.id.previewTools);
      if (previewTools == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.renameGroup;
      Group renameGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.renameGroup);
      if (renameGroup == null) {
        break missingId;
      }

      id = R.id.renameTextView;
      TextView renameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.renameTextView);
      if (renameTextView == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      MaterialTextView resetButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.resetBtn);
      if (resetButton == null) {
        break missingId;
      }

      // This cast runs midway through the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException after the first 15 ids pass and before saveDocBtn is checked.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.saveDocBtn;
      MaterialButton saveDocButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.saveDocBtn);
      if (saveDocButton == null) {
        break missingId;
      }

      id = R.id.startHidView;
      View startHidView = ViewBindings.findChildViewById(rootView, R.id.startHidView);
      if (startHidView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.underlineView;
      View underlineView = ViewBindings.findChildViewById(rootView, R.id.underlineView);
      if (underlineView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RecyclerView viewPager = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The argument order must match the
      // constructor's parameter list, because several parameters share the type View and a swap
      // would still compile.
      return new FragmentCameraDocumentPreviewBinding(rootView_,
          addPageButton, applyAllCheckBox, bottomGuideline, closeView, binding_colorPanelLayout,
          endHidView, filterView, overlayImageView, pageNumberView, previewLayout, previewTools,
          progressBar, renameGroup, renameTextView, resetButton, saveDocButton, startHidView,
          toolbarView, underlineView, viewPager);
    }
    // getResourceName turns the failing int id into its full name, so the message reads like
    // "Missing required view with ID: package:id/saveDocBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
