/*
 * Binds the OCR text-action menu, a LinearLayout root with copy and select-all actions. bind looks
 * up four children in a fixed order, casts the root between lookups, and builds the binding from
 * the views it exposes. inflate only creates the tree and defers to bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class OcrActionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout copyAction;

  @NonNull
  public final ImageView copyPremiumLabelView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView selectAllAction;

  /**
   * The public constructor performs no checks; bind is what ensures each argument was found under
   * the same root.
   */
  public OcrActionMenuBinding(@NonNull LinearLayout copyAction,
      @NonNull ImageView copyPremiumLabelView, @NonNull LinearLayout linearLayout,
      @NonNull TextView selectAllAction) {
    this.copyAction = copyAction;
    this.copyPremiumLabelView = copyPremiumLabelView;
    this.linearLayout = linearLayout;
    this.selectAllAction = selectAllAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned root is the same object as the linearLayout field.
    return linearLayout;
  }

  @NonNull
  public static OcrActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ocr_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrActionMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The first absent child stops the block, and its id names the error. For example, a layout
      // lacking only selectAllAction passes three lookups and the root cast before failing on that
      // id.
      id = R.id.copyAction;
      LinearLayout copyAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (copyAction == null) {
        break missingId;
      }

      id = R.id.copyActionText;
      TextView copyActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyActionText == null) {
        break missingId;
      }

      id = R.id.copyPremiumLabelView;
      ImageView copyPremiumLabelView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyPremiumLabelView == null) {
        break missingId;
      }

      // Because the cast sits between lookups, a non-LinearLayout root that has the first three
      // children throws ClassCastException before selectAllAction is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.selectAllAction;
      TextView selectAllAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAllAction == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order.
      return new OcrActionMenuBinding(copyAction, copyPremiumLabelView, linearLayout,
          selectAllAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
