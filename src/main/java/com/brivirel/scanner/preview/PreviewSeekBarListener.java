/*
 * Relays the opacity and thickness seek bars to the view model and refreshes the matching preview.
 * One thickness bar serves both panels. Each callback checks whether the signature sheet is
 * expanded and otherwise treats the change as a highlight. Starting and stopping a drag toggle
 * tracking flags on the fragment. Starting also pushes the current value, so it reaches the view
 * model even if the thumb never moves.
 */
package com.brivirel.scanner.preview;

import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  // 0 tracks opacity, any other value tracks thickness
  public final int mode;
  public final DocumentPreviewFragment fragment;

  public PreviewSeekBarListener(DocumentPreviewFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (mode) {
      case 0:
        {
          if (fromUser) {
            // Only user drags reach the view model. Programmatic changes still refresh the
            // preview.
            fragment.getViewModel().onOpacityChanged(progress);
          }
          fragment.updateOpacityPreview();
          return;
        }
      default:
        {
          boolean setSignature = fragment.signatureSheet != null
                  && fragment.signatureSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (fromUser) {
            // Progress starts at 0 but thickness starts at 1, so progress 0 sends 1 and progress 9
            // sends 10.
            fragment.getViewModel().onThicknessChanged(setSignature, progress + 1);
          }
          if (setSignature) {
            fragment.showSignaturePreview();
          } else {
            fragment.showHighlightPreview();
          }
          return;
        }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    switch (mode) {
      case 0:
        {
          fragment.setOpacityTracking(true);
          // Sends the value at touch-down, which the fromUser filter in onProgressChanged would
          // not send if the thumb stays put.
          fragment.getViewModel().onOpacityChanged(seekBar.getProgress());
          return;
        }
      default:
        {
          boolean setSignature = fragment.signatureSheet != null
                  && fragment.signatureSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (setSignature) {
            fragment.setSignatureThicknessTracking(true);
          } else {
            fragment.setHighlightThicknessTracking(true);
          }
          // Uses the same +1 offset as onProgressChanged, so both paths report the same thickness
          // for a given position.
          fragment.getViewModel().onThicknessChanged(setSignature, seekBar.getProgress() + 1);
          return;
        }
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    switch (mode) {
      case 0:
        {
          fragment.setOpacityTracking(false);
          return;
        }
      default:
        {
          boolean setSignature = fragment.signatureSheet != null
                  && fragment.signatureSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (setSignature) {
            fragment.setSignatureThicknessTracking(false);
          } else {
            fragment.setHighlightThicknessTracking(false);
          }
          return;
        }
    }
  }
}
