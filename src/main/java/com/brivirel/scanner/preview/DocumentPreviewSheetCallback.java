/*
 * Reacts to a bottom sheet's state changes on behalf of DocumentPreviewFragment, and kind picks
 * one of three behaviours so one class can serve several sheets. For every kind, a hidden sheet
 * passes true to BasePreviewFragment.setNotScrollEnabled for the fragment's recycler view. On
 * expansion, kind 0 reapplies the editor mode held in cropEventsLive, kind 1 clears filtering and
 * republishes filteredBitmap through toolEvents, and any other kind clears adjusting and calls
 * showPreviewViews.
 */
package com.brivirel.scanner.preview;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.FragmentDocumentPreviewBinding;
import com.brivirel.scanner.editor.BasePreviewFragment;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class DocumentPreviewSheetCallback
  extends com.google.android.material.bottomsheet.d {

  /**
   * Only 0 and 1 have their own branches in for_; every other value takes the default branch.
   */
  public final int kind;
  public final DocumentPreviewFragment fragment;

  /**
   * Left empty, so only for_ changes anything.
   */
  @Override
  public final void if_(View view) {
  }

  // newState 3 is expanded, 5 is hidden
  @Override
  public final void for_(final int newState, View view) {
    int k = this.kind;

    switch (k) {
    case 0: {
      // Only the expanded and hidden states act here; any other state reaches the return with
      // nothing done.
      if (newState != 3) {
        if (newState == 5) {
            FragmentDocumentPreviewBinding binding;
            MaterialCheckBox materialCheckBox;
            RecyclerView recyclerView;
            DocumentPreviewFragment fragment = this.fragment;
            // binding3 may be null, so each view is null-checked and its step is skipped rather
            // than throwing.
            binding = fragment.binding3;

            if (binding != null) {
                materialCheckBox = binding.checkBox;
            } else {
                materialCheckBox = null;
            }

            if (materialCheckBox != null) {
                  materialCheckBox.setChecked(false);
              }

            // binding3 is read again rather than reused; if it is null, the scroll call is skipped
            // while the checkbox step above still ran or was skipped on its own.
            FragmentDocumentPreviewBinding currentBinding = fragment.binding3;

            if ((currentBinding != null) && (recyclerView = currentBinding.recyclerView) != null) {
                BasePreviewFragment.setNotScrollEnabled(recyclerView, true);
            }
        }
      } else {
          DocumentPreviewFragment fragment = this.fragment;
            // cropEventsLive may hold no value yet, and a null mode leaves the editor mode
            // unchanged.
            EditorMode m = (EditorMode) fragment.getViewModel().cropEventsLive.getValue();

          if (m != null) {
              fragment.setEditorMode(m);
          }
      }

      return;
    }

    case 1: {
      if (newState == 5) {
          FragmentDocumentPreviewBinding binding;
          RecyclerView recyclerView;
          binding = this.fragment.binding3;

          if ((binding != null) && (recyclerView = binding.recyclerView) != null) {
              BasePreviewFragment.setNotScrollEnabled(recyclerView, true);
          }
      }

      if (newState == 3) {
          DocumentPreviewFragment fragment = this.fragment;
            // filtering is cleared before toolEvents receives the bitmap, so anything reading the
            // flag after that value arrives sees false; a null filteredBitmap is passed on as is.
            fragment.getViewModel().filtering.set(false);

          BasePreviewEditViewModel p = fragment.getViewModel();
            Bitmap b = p.filteredBitmap;
            p.toolEvents.setValue(b);
      }

      return;
    }

    default: {
      if (newState == 5) {
          FragmentDocumentPreviewBinding binding;
          RecyclerView recyclerView;
          binding = this.fragment.binding3;

          if ((binding != null) && (recyclerView = binding.recyclerView) != null) {
              BasePreviewFragment.setNotScrollEnabled(recyclerView, true);
          }
      }

      if (newState != 3) {
          return;
      }

      // adjusting is cleared before showPreviewViews runs, so that call already sees the flag off.
      this.fragment.getViewModel().adjusting.set(false);
      this.fragment.showPreviewViews();

      return;
    }
    }
  }

  /**
   * kind is not checked; a value such as 7 behaves exactly like 2.
   */
  public DocumentPreviewSheetCallback(final DocumentPreviewFragment fragment, final int kind) {
      this.kind = kind;
      this.fragment = fragment;
  }
}
