/*
 * Wires the preview's action panel once its ViewStub inflates it. The inflated view is bound, the
 * binding is kept on the fragment, and each of the eight action icons gets a
 * DocumentPreviewClickListener with its own code, 19 through 26.
 */
package com.brivirel.scanner.preview;

import android.view.View;
import android.view.ViewStub;

import com.brivirel.scanner.databinding.PanelDocumentPreviewActionsBinding;

public final class ActionPanelInflateListener implements ViewStub.OnInflateListener {
  public final DocumentPreviewFragment fragment;

  public ActionPanelInflateListener(DocumentPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onInflate(ViewStub stub, View inflated) {
    // The binding goes on the fragment rather than a local, so fragment code that reads
    // actionsBinding reaches the panel views only after this callback has run.
    fragment.actionsBinding = PanelDocumentPreviewActionsBinding.bind(inflated);
    if (fragment.actionsBinding != null) {
      // Each icon needs a distinct code. A new icon needs a code that DocumentPreviewClickListener
      // handles.
      fragment.actionsBinding.addPageImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 19));
      fragment.actionsBinding.signImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 20));
      fragment.actionsBinding.highlightImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 21));
      fragment.actionsBinding.reorderImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 22));
      fragment.actionsBinding.cropImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 23));
      fragment.actionsBinding.filterImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 24));
      fragment.actionsBinding.brightnessImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 25));
      fragment.actionsBinding.rotateImageView
              .setOnClickListener(new DocumentPreviewClickListener(fragment, 26));
    }
  }
}
