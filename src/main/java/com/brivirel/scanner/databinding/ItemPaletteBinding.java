/*
 * Binds item_palette, whose root FrameLayout must contain a colorView child. bind looks up
 * colorView and, when it is found, returns a binding that exposes it along with the root. A
 * missing colorView ends in a NullPointerException naming its resource.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ItemPaletteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final View colorView;

  /**
   * When built by bind this is the same object as rootView, because bind passes the one cast root
   * for both arguments.
   */
  @NonNull
  public final FrameLayout layout;

  public ItemPaletteBinding(@NonNull FrameLayout rootView, @NonNull View colorView,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.layout = layout;
  }

  @NonNull
  public static ItemPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_palette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaletteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // colorView is the only required child; the root cast below throws ClassCastException if the
      // layout's root is not a FrameLayout.
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, R.id.colorView);
      if (colorView == null) {
        break missingId;
      }

      FrameLayout layout = (FrameLayout) rootView;

      return new ItemPaletteBinding((FrameLayout) rootView, colorView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
