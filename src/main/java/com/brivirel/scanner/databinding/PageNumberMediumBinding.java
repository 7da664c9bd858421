/*
 * Binds page_number_medium, a layout made of one RoundedTextView that serves as its root. bind
 * finds no children; it rejects a null argument and casts what it receives. Because the
 * constructor is private, instances come only from inflate or bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

public final class PageNumberMediumBinding implements ViewBinding {
  @NonNull
  private final RoundedTextView rootView;

  private PageNumberMediumBinding(@NonNull RoundedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNumberMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNumberMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the RoundedTextView itself; addView then needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_number_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNumberMediumBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, and a cast of null passes. This check throws
    // with the message rootView instead of building a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a RoundedTextView fails this cast with ClassCastException.
    RoundedTextView root = (RoundedTextView) rootView;
    return new PageNumberMediumBinding(root);
  }
}
