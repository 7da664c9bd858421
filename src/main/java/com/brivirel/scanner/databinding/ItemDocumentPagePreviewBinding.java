/*
 * Wraps the FrameLayout root of the item_document_page_preview layout as a ViewBinding. Both
 * inflate overloads lead to bind, which requires closeView and cropView to be present before it
 * builds the binding. If either is absent, bind throws a NullPointerException naming the first one
 * missing; otherwise it keeps only the root.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.preview.ocr.selection.OcrDrawImageView;

public final class ItemDocumentPagePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemDocumentPagePreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's own FrameLayout rather than
    // parent, which is what bind expects; parent still supplies layout params, and addView
    // attaches the view only when asked.
    View root = inflater.inflate(R.layout.item_document_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentPagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it naming the absent view: if closeView
    // is found but cropView is not, id holds R.id.cropView.
    missingId:
    {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.do_(R.id.closeView, rootView);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.cropView;
      OcrDrawImageView cropView = ViewBindings.do_(R.id.cropView, rootView);
      if (cropView == null) {
        break missingId;
      }

      return new ItemDocumentPagePreviewBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
