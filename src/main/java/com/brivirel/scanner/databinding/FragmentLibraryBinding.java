/*
 * Connects the library screen's layout to typed view references. The inflate methods build the
 * fragment_library hierarchy and pass its root to bind. bind looks up every required child by id,
 * binds the two included sub-layouts through their own binding classes, and throws on the first id
 * it cannot find. Once the constructor has filled the final fields, bind fills the nullable fields
 * with plain id lookups, so those fields stay null in a layout that lacks them. getRoot returns
 * the same CoordinatorLayout that coordinatorLayout holds.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.editor.BottomNavigationViewWithoutInset;
import com.brivirel.scanner.library.LibraryRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views from one inflation of fragment_library. The final fields are set once in the
 * constructor and never change. The nullable fields are public and writable, and only bind assigns
 * them here.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts whatever root it is given to CoordinatorLayout, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Built by GridLibraryAppBarBinding.bind on the view found under the appBarIncludeLayout id, so
   * the app bar's own children are resolved relative to that included view.
   */
  @NonNull
  public final GridLibraryAppBarBinding appBarBinding;

  @NonNull
  public final BottomNavigationViewWithoutInset bottomNavigationView;

  @NonNull
  public final ExtendedFloatingActionButton cameraMenuFab;

  @NonNull
  public final TextView cameraTextView;

  @NonNull
  public final TextView collectionTextView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View contentOverlayView;

  @NonNull
  public final MaterialButton dismissBtn;

  /**
   * Wraps the view found under the emptyFolderLayout id. emptySearchBinding below does the same
   * for emptySearchLayout, each through its own bind.
   */
  @NonNull
  public final LibPartEmptyFolderBinding emptyFolderBinding;

  @NonNull
  public final LibPartEmptySearchBinding emptySearchBinding;

  @NonNull
  public final View footerGradientView;

  @NonNull
  public final ExtendedFloatingActionButton galleryMenuFab;

  @NonNull
  public final View iconDividerRight;

  @NonNull
  public final View iconDividerStart;

  @NonNull
  public final TextView importTextView;

  @NonNull
  public final ImageView newFileBtn;

  @NonNull
  public final ImageView newFolderBtn;

  @NonNull
  public final TextView newScreenshotsTitle;

  @NonNull
  public final LibraryRecyclerView recyclerView;

  @NonNull
  public final MotionLayout rootMotionLayout;

  @NonNull
  public final AppCompatImageView screenshotImage;

  @NonNull
  public final ConstraintLayout screenshotSuggestionView;

  @NonNull
  public final TextView screenshotTextView;

  @NonNull
  public final TextView sortChangeBtn;

  @NonNull
  public final ImageView viewChangeBtn;

  /**
   * Views of the library's button variants that a layout may leave out; each stays null then.
   */
  @Nullable
  public View cameraItem, galleryItem, importItem, newFolderItem, screenshotsItem, menuNewFolder,
      menuScreenshots;

  @Nullable
  public TextView newFolderLabel, screenshotsLabel;

  @Nullable
  public FloatingActionButton cameraFab, galleryFab;

  /**
   * Arguments are positional, and many share a type such as View, TextView or ImageView, so
   * swapping two of them still compiles but puts views in the wrong fields. coordinatorLayout
   * comes after recyclerView here, not in field order. The nullable fields are not parameters and
   * start null until bind sets them.
   */
  public FragmentLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GridLibraryAppBarBinding appBarBinding,
      @NonNull BottomNavigationViewWithoutInset bottomNavigationView,
      @NonNull ExtendedFloatingActionButton cameraMenuFab, @NonNull TextView cameraTextView,
      @NonNull TextView collectionTextView,
      @NonNull View contentOverlayView, @NonNull MaterialButton dismissBtn,
      @NonNull LibPartEmptyFolderBinding emptyFolderBinding,
      @NonNull LibPartEmptySearchBinding emptySearchBinding, @NonNull View footerGradientView,
      @NonNull ExtendedFloatingActionButton galleryMenuFab, @NonNull View iconDividerRight,
      @NonNull View iconDividerStart, @NonNull TextView importTextView,
      @NonNull ImageView newFileBtn, @NonNull ImageView newFolderBtn,
      @NonNull TextView newScreenshotsTitle, @NonNull LibraryRecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MotionLayout rootMotionLayout, @NonNull AppCompatImageView screenshotImage,
      @NonNull ConstraintLayout screenshotSuggestionView, @NonNull TextView screenshotTextView,
      @NonNull TextView sortChangeBtn, @NonNull ImageView viewChangeBtn) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.bottomNavigationView = bottomNavigationView;
    this.cameraMenuFab = cameraMenuFab;
    this.cameraTextView = cameraTextView;
    this.collectionTextView = collectionTextView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentOverlayView = contentOverlayView;
    this.dismissBtn = dismissBtn;
    this.emptyFolderBinding = emptyFolderBinding;
    this.emptySearchBinding = emptySearchBinding;
    this.footerGradientView = footerGradientView;
    this.galleryMenuFab = galleryMenuFab;
    this.iconDividerRight = iconDividerRight;
    this.iconDividerStart = iconDividerStart;
    this.importTextView = importTextView;
    this.newFileBtn = newFileBtn;
    this.newFolderBtn = newFolderBtn;
    this.newScreenshotsTitle = newScreenshotsTitle;
    this.recyclerView = recyclerView;
    this.rootMotionLayout = rootMotionLayout;
    this.screenshotImage = screenshotImage;
    this.screenshotSuggestionView = screenshotSuggestionView;
    this.screenshotTextView = screenshotTextView;
    this.sortChangeBtn = sortChangeBtn;
    this.viewChangeBtn = viewChangeBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML layout_ attributes of the root are not turned into layout
   * params; the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater with attachToRoot false. The parent then only supplies
   * layout params, and inflate returns the layout's own root rather than the parent. When
   * attachToParent is true, the root is added afterwards with addView.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required view is missing, the exception comes while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any root that is already inflated. ViewBindings.findChildViewById searches only below
   * rootView, never rootView itself. Each result is cast to its declared widget type, so a view of
   * the wrong class throws ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run in alphabetical order of id name, and that order decides which id is reported.
    // For example, if both dismissBtn and recyclerView are absent, the message names dismissBtn,
    // and the second gap only shows once the first is filled.
    missingId: {
      id = R.id.appBarIncludeLayout;
      View appBarIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarIncludeLayout == null) {
        break missingId;
      }
      // The nested bind checks the included app bar's own required children and may throw first,
      // naming an id from that layout.
      GridLibraryAppBarBinding appBarBinding = GridLibraryAppBarBinding.bind(appBarIncludeLayout);

      id = R.id.bottomNavigationView;
      BottomNavigationViewWithoutInset bottomNavigationView = (BottomNavigationViewWithoutInset) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.cameraMenuFab;
      ExtendedFloatingActionButton cameraMenuFab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (cameraMenuFab == null) {
        break missingId;
      }

      id = R.id.cameraTextView;
      TextView cameraTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraTextView == null) {
        break missingId;
      }

      // Checked for presence only: no field keeps closeMenuFab, yet a layout without it still
      // fails binding. The same holds below for container, fabMenuLinearLayout and openMenuFab.
      id = R.id.closeMenuFab;
      FloatingActionButton closeMenuFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (closeMenuFab == null) {
        break missingId;
      }

      id = R.id.collectionTextView;
      TextView collectionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectionTextView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentOverlayView;
      View contentOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayView == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      MaterialButton dismissBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.emptyFolderLayout;
      View emptyFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderLayout == null) {
        break missingId;
      }
      // Reached only when emptyFolderLayout exists, so the nested bind never receives null.
      LibPartEmptyFolderBinding emptyFolderBinding = LibPartEmptyFolderBinding.bind(emptyFolderLayout);

      id = R.id.emptySearchLayout;
      View emptySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchLayout == null) {
        break missingId;
      }
      LibPartEmptySearchBinding emptySearchBinding = LibPartEmptySearchBinding.bind(emptySearchLayout);

      id = R.id.fabMenuLinearLayout;
      LinearLayout fabMenuLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fabMenuLinearLayout == null) {
        break missingId;
      }

      id = R.id.footerGradientView;
      View footerGradientView = ViewBindings.findChildViewById(rootView, id);
      if (footerGradientView == null) {
        break missingId;
      }

      id = R.id.galleryMenuFab;
      ExtendedFloatingActionButton galleryMenuFab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (galleryMenuFab == null) {
        break missingId;
      }

      id = R.id.iconDividerRight;
      View iconDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (iconDividerRight == null) {
        break missingId;
      }

      id = R.id.iconDividerStart;
      View iconDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (iconDividerStart == null) {
        break missingId;
      }

      id = R.id.importTextView;
      TextView importTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importTextView == null) {
        break missingId;
      }

      id = R.id.newFileBtn;
      ImageView newFileBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newFileBtn == null) {
        break missingId;
      }

      id = R.id.newFolderBtn;
      ImageView newFolderBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newFolderBtn == null) {
        break missingId;
      }

      id = R.id.newScreenshotsTitle;
      TextView newScreenshotsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newScreenshotsTitle == null) {
        break missingId;
      }

      id = R.id.openMenuFab;
      FloatingActionButton openMenuFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (openMenuFab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LibraryRecyclerView recyclerView = (LibraryRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This value is the root itself, so it is cast rather than looked up and needs no null
      // check. It throws ClassCastException only after every earlier lookup has succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.rootMotionLayout;
      MotionLayout rootMotionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootMotionLayout == null) {
        break missingId;
      }

      id = R.id.screenshotImage;
      AppCompatImageView screenshotImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = R.id.screenshotSuggestionView;
      ConstraintLayout screenshotSuggestionView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenshotSuggestionView == null) {
        break missingId;
      }

      id = R.id.screenshotTextView;
      TextView screenshotTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenshotTextView == null) {
        break missingId;
      }

      id = R.id.sortChangeBtn;
      TextView sortChangeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortChangeBtn == null) {
        break missingId;
      }

      id = R.id.viewChangeBtn;
      ImageView viewChangeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewChangeBtn == null) {
        break missingId;
      }

      // Reached only when every required lookup above returned a view, so each @NonNull field gets
      // a real object.
      FragmentLibraryBinding binding = new FragmentLibraryBinding((CoordinatorLayout) rootView, appBarBinding,
          bottomNavigationView, cameraMenuFab, cameraTextView, collectionTextView,
          contentOverlayView, dismissBtn, emptyFolderBinding, emptySearchBinding,
          footerGradientView, galleryMenuFab, iconDividerRight, iconDividerStart, importTextView,
          newFileBtn, newFolderBtn, newScreenshotsTitle, recyclerView, coordinatorLayout,
          rootMotionLayout, screenshotImage, screenshotSuggestionView, screenshotTextView,
          sortChangeBtn, viewChangeBtn);
      // These use View.findViewById, which also matches rootView itself and returns null for an
      // absent id, so none of these lines can reach the missing-id error. Each result is cast to
      // its field's type by inference, and a view of another class throws ClassCastException.
      binding.cameraItem = rootView.findViewById(R.id.cameraItem);
      binding.galleryItem = rootView.findViewById(R.id.galleryItem);
      binding.importItem = rootView.findViewById(R.id.importItem);
      binding.newFolderItem = rootView.findViewById(R.id.newFolderItem);
      binding.screenshotsItem = rootView.findViewById(R.id.screenshotsItem);
      binding.menuNewFolder = rootView.findViewById(R.id.menuNewFolder);
      binding.menuScreenshots = rootView.findViewById(R.id.menuScreenshots);
      binding.newFolderLabel = rootView.findViewById(R.id.newFolderLabel);
      binding.screenshotsLabel = rootView.findViewById(R.id.screenshotsLabel);
      binding.cameraFab = rootView.findViewById(R.id.cameraFab);
      binding.galleryFab = rootView.findViewById(R.id.galleryFab);
      return binding;
    }
    // id still holds the value assigned just before the lookup that returned null. getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object escapes, so callers never see one with required fields left
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
