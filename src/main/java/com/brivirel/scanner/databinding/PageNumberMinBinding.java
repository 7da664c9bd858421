/*
 * Binds page_number_min, whose single RoundedTextView is the entire layout. With no children to
 * resolve, bind only refuses null and casts its argument. The constructor is private, so inflate
 * and bind are the only ways to create an instance.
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

public final class PageNumberMinBinding implements ViewBinding {
  @NonNull
  private final RoundedTextView rootView;

  private PageNumberMinBinding(@NonNull RoundedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNumberMinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNumberMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the RoundedTextView; a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.page_number_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNumberMinBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, since @NonNull is not checked at runtime.
    // This check makes a null argument throw with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException at this cast.
    RoundedTextView root = (RoundedTextView) rootView;
    return new PageNumberMinBinding(root);
  }
}
