/*
 * Binds the export receivers layout to typed fields. It has a FrameLayout root holding a grid, a
 * progress frame and a set of TextViews. The inflate overloads build the tree and call bind, and
 * bind looks up each of the eleven ids in a fixed order. It builds the object only when every one
 * is found; otherwise it throws with the resource name of the first missing id, so callers never
 * receive a partly filled binding.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

/**
 * Every field is final and fixed at construction, and getRoot returns rootView typed as
 * FrameLayout.
 */
public final class FragmentExportReceiversBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final TextView googleDriveTextView;

  @NonNull
  public final TextView imageTextView;

  @NonNull
  public final TextView mailTextView;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final TextView mySelfTextView;

  @NonNull
  public final TextView pdgTextView;

  @NonNull
  public final TextView printTextView;

  @NonNull
  public final FrameLayout progressFrameLayout;

  @NonNull
  public final TextView qqTextView;

  /**
   * The grid is a field alongside the TextViews. findChildViewById searches all descendants, so
   * those TextViews are found whether or not they sit inside this grid.
   */
  @NonNull
  public final GridLayout receiversGridLayout;

  @NonNull
  public final TextView weChatTextView;

  /**
   * Stores the arguments without checks. Only bind ensures that none of them is null.
   */
  public FragmentExportReceiversBinding(@NonNull FrameLayout rootView,
      @NonNull TextView googleDriveTextView, @NonNull TextView imageTextView,
      @NonNull TextView mailTextView, @NonNull TextView moreTextView,
      @NonNull TextView mySelfTextView, @NonNull TextView pdgTextView,
      @NonNull TextView printTextView, @NonNull FrameLayout progressFrameLayout,
      @NonNull TextView qqTextView, @NonNull GridLayout receiversGridLayout,
      @NonNull TextView weChatTextView) {
    this.rootView = rootView;
    this.googleDriveTextView = googleDriveTextView;
    this.imageTextView = imageTextView;
    this.mailTextView = mailTextView;
    this.moreTextView = moreTextView;
    this.mySelfTextView = mySelfTextView;
    this.pdgTextView = pdgTextView;
    this.printTextView = printTextView;
    this.progressFrameLayout = progressFrameLayout;
    this.qqTextView = qqTextView;
    this.receiversGridLayout = receiversGridLayout;
    this.weChatTextView = weChatTextView;
  }

  @NonNull
  public static FragmentExportReceiversBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportReceiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout's root. Passing true would return parent,
    // and bind would then search parent's tree.
    View root = inflater.inflate(R.layout.fragment_export_receivers, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at this call. A later failure in bind leaves the root
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportReceiversBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so after a break, id names the failed view. The return is reached
    // only after all eleven lookups succeed.
    missingId: {
      id = R.id.googleDriveTextView;
      TextView googleDriveTextView = ViewBindings.findChildViewById(rootView, R.id.googleDriveTextView);
      if (googleDriveTextView == null) {
        break missingId;
      }

      id = R.id.imageTextView;
      TextView imageTextView = ViewBindings.findChildViewById(rootView, R.id.imageTextView);
      if (imageTextView == null) {
        break missingId;
      }

      id = R.id.mailTextView;
      TextView mailTextView = ViewBindings.findChildViewById(rootView, R.id.mailTextView);
      if (mailTextView == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, R.id.moreTextView);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.mySelfTextView;
      TextView mySelfTextView = ViewBindings.findChildViewById(rootView, R.id.mySelfTextView);
      if (mySelfTextView == null) {
        break missingId;
      }

      id = R.id.pdgTextView;
      TextView pdgTextView = ViewBindings.findChildViewById(rootView, R.id.pdgTextView);
      if (pdgTextView == null) {
        break missingId;
      }

      id = R.id.printTextView;
      TextView printTextView = ViewBindings.findChildViewById(rootView, R.id.printTextView);
      if (printTextView == null) {
        break missingId;
      }

      id = R.id.progressFrameLayout;
      FrameLayout progressFrameLayout = ViewBindings.findChildViewById(rootView, R.id.progressFrameLayout);
      if (progressFrameLayout == null) {
        break missingId;
      }

      id = R.id.qqTextView;
      TextView qqTextView = ViewBindings.findChildViewById(rootView, R.id.qqTextView);
      if (qqTextView == null) {
        break missingId;
      }

      id = R.id.receiversGridLayout;
      GridLayout receiversGridLayout = ViewBindings.findChildViewById(rootView, R.id.receiversGridLayout);
      if (receiversGridLayout == null) {
        break missingId;
      }

      id = R.id.weChatTextView;
      TextView weChatTextView = ViewBindings.findChildViewById(rootView, R.id.weChatTextView);
      if (weChatTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup passed. A different root
      // type throws ClassCastException instead of the missing-view exception.
      return new FragmentExportReceiversBinding((FrameLayout) rootView, googleDriveTextView,
          imageTextView, mailTextView, moreTextView, mySelfTextView, pdgTextView, printTextView,
          progressFrameLayout, qqTextView, receiversGridLayout, weChatTextView);
    }
    // For example, if mailTextView is absent but googleDriveTextView and imageTextView exist, the
    // third lookup breaks out with id equal to R.id.mailTextView, and the message ends with the
    // entry name mailTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
