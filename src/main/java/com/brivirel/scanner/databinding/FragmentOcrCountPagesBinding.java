/*
 * Wraps the view tree of the fragment_ocr_count_pages layout in one object with typed references
 * to its two text views. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an existing root to bind directly. bind checks each required
 * child in a fixed order and throws a NullPointerException naming the first id that is not found,
 * so a binding returned by bind holds only non-null views.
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

public final class FragmentOcrCountPagesBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ocrOnAllPagesView;

  @NonNull
  public final TextView ocrOnThisPageView;

  public FragmentOcrCountPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ocrOnAllPagesView, @NonNull TextView ocrOnThisPageView) {
    this.rootView = rootView;
    this.ocrOnAllPagesView = ocrOnAllPagesView;
    this.ocrOnThisPageView = ocrOnThisPageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOcrCountPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcrCountPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, because inflating with true
    // returns the parent instead of the new root and bind would then search from the wrong view;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ocr_count_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcrCountPagesBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the absent view; for example, if
    // ocrOnAllPagesView exists but ocrOnThisPageView does not, the message reports the resource
    // name of ocrOnThisPageView.
    int id;
    missingId: {
      id = R.id.ocrOnAllPagesView;
      TextView ocrOnAllPagesView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ocrOnAllPagesView == null) {
        break missingId;
      }

      id = R.id.ocrOnThisPageView;
      TextView ocrOnThisPageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ocrOnThisPageView == null) {
        break missingId;
      }

      // The title view must be present for bind to succeed, but it is not stored in the binding.
      id = androidx.core.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentOcrCountPagesBinding((ConstraintLayout) rootView, ocrOnAllPagesView,
          ocrOnThisPageView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
