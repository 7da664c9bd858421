/*
 * Binds the fragment_camera ConstraintLayout to a binding with one final field per stored child.
 * bind runs twenty-one lookups in a fixed order, and the first that returns null stops it with a
 * NullPointerException naming that id. Two of the checked views, bottomView and topView, are
 * required but not kept. The tools row is wrapped in its own LinearLayoutCameraToolsBinding.
 * inflate creates the tree and routes its root through bind.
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
import com.brivirel.scanner.basescanner.view.TimerView;
import com.brivirel.scanner.basescanner.view.ToastMessageTextView;
import com.brivirel.scanner.camera.CenteringTabLayout;
import com.brivirel.scanner.camera.DocumentBoundsDetectionCameraView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView adjustTipView;

  @NonNull
  public final View blackoutView;

  @NonNull
  public final Group bulkModeGroup;

  @NonNull
  public final DocumentBoundsDetectionCameraView cameraView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final View dashLine;

  @NonNull
  public final CenteringTabLayout detectStrategyTabLayout;

  @NonNull
  public final ImageView hdModeDot;

  @NonNull
  public final MaterialTextView hdModeView;

  @NonNull
  public final MaterialTextView lightView;

  /**
   * A nested binding made from the view found under R.id.linearLayoutTools, so the tools row's
   * children are reached through it rather than through fields here.
   */
  @NonNull
  public final LinearLayoutCameraToolsBinding linearLayoutTools;

  @NonNull
  public final ToastMessageTextView messageView;

  /**
   * bind applies no cast to this view, so callers receive it as a plain View.
   */
  @NonNull
  public final View noPermissionViewStub;

  @NonNull
  public final ImageView pagesImageView;

  @NonNull
  public final ImageView pickFromGalleryImageView;

  @NonNull
  public final MaterialTextView retakingTitle;

  @NonNull
  public final View shutterView;

  @NonNull
  public final TimerView takePictureView;

  @NonNull
  public final View topTabView;

  /**
   * Parameters after rootLayout follow the alphabetical order of their ids. Four
   * MaterialTextViews, five plain Views and three ImageViews share types, so a swapped pair still
   * compiles and silently binds the wrong view.
   */
  public FragmentCameraBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView adjustTipView, @NonNull View blackoutView,
      @NonNull Group bulkModeGroup, @NonNull DocumentBoundsDetectionCameraView cameraView,
      @NonNull TextView counterTextView, @NonNull View dashLine,
      @NonNull CenteringTabLayout detectStrategyTabLayout, @NonNull ImageView hdModeDot,
      @NonNull MaterialTextView hdModeView, @NonNull MaterialTextView lightView,
      @NonNull LinearLayoutCameraToolsBinding linearLayoutTools,
      @NonNull ToastMessageTextView messageView, @NonNull View noPermissionViewStub,
      @NonNull ImageView pagesImageView, @NonNull ImageView pickFromGalleryImageView,
      @NonNull MaterialTextView retakingTitle,
      @NonNull View shutterView, @NonNull TimerView takePictureView, @NonNull View topTabView) {
    this.rootLayout = rootLayout;
    this.adjustTipView = adjustTipView;
    this.blackoutView = blackoutView;
    this.bulkModeGroup = bulkModeGroup;
    this.cameraView = cameraView;
    this.counterTextView = counterTextView;
    this.dashLine = dashLine;
    this.detectStrategyTabLayout = detectStrategyTabLayout;
    this.hdModeDot = hdModeDot;
    this.hdModeView = hdModeView;
    this.lightView = lightView;
    this.linearLayoutTools = linearLayoutTools;
    this.messageView = messageView;
    this.noPermissionViewStub = noPermissionViewStub;
    this.pagesImageView = pagesImageView;
    this.pickFromGalleryImageView = pickFromGalleryImageView;
    this.retakingTitle = retakingTitle;
    this.shutterView = shutterView;
    this.takePictureView = takePictureView;
    this.topTabView = topTabView;
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any lookup lands after this block, where id names the view that came back null;
    // falling through to the return means all twenty-one were found.
    missingId: {
      id = R.id.adjustTipView;
      // Each cast relies on the layout: a view of another class under the id raises
      // ClassCastException here rather than the missing-view message.
      MaterialTextView adjustTipView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.adjustTipView);
      if (adjustTipView == null) {
        break missingId;
      }

      id = R.id.blackoutView;
      View blackoutView = ViewBindings.findChildViewById(rootView, R.id.blackoutView);
      if (blackoutView == null) {
        break missingId;
      }

      // Required but not stored: bind throws if bottomView is absent, yet no field keeps it.
      id = R.id.bottomView;
      TextView bottomView = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottomView);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bulkModeGroup;
      Group bulkModeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.bulkModeGroup);
      if (bulkModeGroup == null) {
        break missingId;
      }

      id = R.id.cameraView;
      DocumentBoundsDetectionCameraView cameraView = (DocumentBoundsDetectionCameraView) ViewBindings.findChildViewById(rootView, R.id.cameraView);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TextView counterTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.counterTextView);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.dashLine;
      View dashLine = ViewBindings.findChildViewById(rootView, R.id.dashLine);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.detectStrategyTabLayout;
      CenteringTabLayout detectStrategyTabLayout = (CenteringTabLayout) ViewBindings.findChildViewById(rootView, R.id.detectStrategyTabLayout);
      if (detectStrategyTabLayout == null) {
        break missingId;
      }

      id = R.id.hdModeDot;
      ImageView hdModeDot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.hdModeDot);
      if (hdModeDot == null) {
        break missingId;
      }

      id = R.id.hdModeView;
      MaterialTextView hdModeView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.hdModeView);
      if (hdModeView == null) {
        break missingId;
      }

      id = R.id.lightView;
      MaterialTextView lightView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.lightView);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.linearLayoutTools;
      // Only presence is tested here; the nested bind in the next step handles the tools row's own
      // children, and an exception it throws skips the message below.
      View linearLayoutTools = ViewBindings.findChildViewById(rootView, R.id.linearLayoutTools);
      if (linearLayoutTools == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside the tools row's bind is raised
      // even when later views such as messageView are missing too.
      LinearLayoutCameraToolsBinding linearLayoutToolsBinding = LinearLayoutCameraToolsBinding.bind(linearLayoutTools);

      id = R.id.messageView;
      ToastMessageTextView messageView = (ToastMessageTextView) ViewBindings.findChildViewById(rootView, R.id.messageView);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.noPermissionViewStub;
      View noPermissionViewStub = ViewBindings.findChildViewById(rootView, R.id.noPermissionViewStub);
      if (noPermissionViewStub == null) {
        break missingId;
      }

      id = R.id.pagesImageView;
      ImageView pagesImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pagesImageView);
      if (pagesImageView == null) {
        break missingId;
      }

      id = R.id.pickFromGalleryImageView;
      ImageView pickFromGalleryImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pickFromGalleryImageView);
      if (pickFromGalleryImageView == null) {
        break missingId;
      }

      id = R.id.retakingTitle;
      MaterialTextView retakingTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.retakingTitle);
      if (retakingTitle == null) {
        break missingId;
      }

      // The cast falls after seventeen lookups and before the last four. With a root of another
      // type, the ClassCastException therefore preempts the checks for shutterView,
      // takePictureView, topTabView and topView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.shutterView;
      View shutterView = ViewBindings.findChildViewById(rootView, R.id.shutterView);
      if (shutterView == null) {
        break missingId;
      }

      id = R.id.takePictureView;
      TimerView takePictureView = (TimerView) ViewBindings.findChildViewById(rootView, R.id.takePictureView);
      if (takePictureView == null) {
        break missingId;
      }

      id = R.id.topTabView;
      View topTabView = ViewBindings.findChildViewById(rootView, R.id.topTabView);
      if (topTabView == null) {
        break missingId;
      }

      // The last check; like bottomView, it is required but not kept, so a layout lacking only
      // topView is reported with topView's id.
      id = R.id.topView;
      TextView topView = (TextView) ViewBindings.findChildViewById(rootView, R.id.topView);
      if (topView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, which backs the @NonNull on all twenty fields.
      return new FragmentCameraBinding(rootLayout, adjustTipView, blackoutView,
          bulkModeGroup, cameraView, counterTextView, dashLine, detectStrategyTabLayout, hdModeDot,
          hdModeView, lightView, linearLayoutToolsBinding, messageView, noPermissionViewStub,
          pagesImageView, pickFromGalleryImageView, retakingTitle, shutterView,
          takePictureView, topTabView);
    }
    // getResourceName gives the package:type/entry name, so the exception text shows, for example,
    // the id name of takePictureView rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as the public rootLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout parameters from a parent
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, since attachToRoot is false. Attaching happens
    // below by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
