/*
 * Binds page_number_max, whose whole layout is a single RoundedTextView. bind has no children to
 * look up, so it only rejects null and casts the given view. The private constructor leaves
 * inflate and bind as the only ways to build an instance.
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

public final class PageNumberMaxBinding implements ViewBinding {
  @NonNull
  private final RoundedTextView rootView;

  private PageNumberMaxBinding(@NonNull RoundedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNumberMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNumberMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RoundedTextView itself comes back; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_number_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNumberMaxBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds in Java. Without this check,
    // a null argument would be stored as the root instead of failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RoundedTextView root = (RoundedTextView) rootView;
    return new PageNumberMaxBinding(root);
  }
}
