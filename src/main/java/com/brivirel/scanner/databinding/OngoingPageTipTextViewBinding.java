/*
 * Binds a tip layout from ongoing_page_tip_text_view whose FrameLayout root must contain
 * ongoingTipTextView. bind checks that one child and wraps the root, and inflate defers to bind
 * after creating the tree.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class OngoingPageTipTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The public constructor takes the root without the child check that bind performs.
   */
  public OngoingPageTipTextViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingPageTipTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingPageTipTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ongoing_page_tip_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingPageTipTextViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ongoingTipTextView;
      // Only one id is looked up, so a failure here always names ongoingTipTextView.
      TextView ongoingTipTextView = (TextView) ViewBindings.do_(id, rootView);
      if (ongoingTipTextView == null) {
        break missingId;
      }

      // The cast runs after the child check, so a non-FrameLayout root with the text view present
      // throws ClassCastException.
      return new OngoingPageTipTextViewBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
