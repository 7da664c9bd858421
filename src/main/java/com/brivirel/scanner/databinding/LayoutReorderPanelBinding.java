/*
 * Wraps the reorder panel layout, a ConstraintLayout root holding close, title and save text
 * views. inflate builds layout_reorder_panel, and bind checks the three children in order. It
 * keeps closeView and saveView and checks reorderTitleView only for presence.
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

public final class LayoutReorderPanelBinding implements ViewBinding {
  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * closeView and saveView share a type, so swapping the arguments compiles but binds each field
   * to the other view.
   */
  public LayoutReorderPanelBinding(@NonNull TextView closeView, @NonNull TextView saveView,
      @NonNull ConstraintLayout rootLayout) {
    this.closeView = closeView;
    this.saveView = saveView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutReorderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReorderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the addView
    // below.
    View root = inflater.inflate(R.layout.layout_reorder_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReorderPanelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all ids are present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.closeView;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.reorderTitleView;
      // Found only to prove the title exists; the binding has no field for it.
      TextView reorderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (reorderTitleView == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      return new LayoutReorderPanelBinding(closeView, saveView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
