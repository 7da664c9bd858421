/*
 * Touch handler for three sliders in the document preview. The mode given at construction selects
 * one, and each mode calls a different fragment label-update method. On a press that lands on the
 * slider thumb, the matching fragment UI is made visible.
 */
package com.brivirel.scanner.preview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTouchListener implements View.OnTouchListener {

    /**
     * 0 is the tune slider, 1 is the highlight label slider, and any other value is the signature
     * slider.
     */
    public final int mode;
    public final DocumentPreviewFragment fragment;

    public SeekBarTouchListener(DocumentPreviewFragment documentPreviewFragment, int mode) {
        this.mode = mode;
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        DocumentPreviewFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // The hit test takes the fragment's label value minus the touch x, then subtracts
                // thumbShift. The touch counts as on the thumb when the result is within half the
                // thumb's intrinsic width, and only for ACTION_DOWN. For example, label 200, x 180
                // and shift 15 give 5. A 41-pixel thumb allows 20 after integer division, so 5
                // passes.
                SeekBar seekBar = (SeekBar) view;
                int defaultIndex = DocumentPreviewFragment.DEFAULT_INDEX;
                // React only when the touch lands on the thumb
                if (Math.abs((fragment.updateTuneLabel() - motionEvent.getX()) - ((Number)
                        fragment.thumbShift.getValue()).intValue()) <= seekBar.getThumb().getIntrinsicWidth() / 2 &&
                        motionEvent.getAction() == 0) {
                    // The update method is called on every touch event, even when the press misses
                    // the thumb.
                    fragment.setHighlightSliderVisible(true);
                }
                break;
            // This uses the same hit test, but with the highlight label position, and it reveals
            // the highlight labels.
            case 1:
                SeekBar seekBar1 = (SeekBar) view;

                int defaultIndex1 = DocumentPreviewFragment.DEFAULT_INDEX;
                if (Math.abs((fragment.updateHighlightLabel() - motionEvent.getX()) -
                        ((Number) fragment.thumbShift.getValue()).intValue()) <= seekBar1.getThumb()
                        .getIntrinsicWidth() / 2 && motionEvent.getAction() == 0) {
                    fragment.setHighlightLabelsVisible(true);
                }
                break;
            // Any other mode applies the hit test to the signature label position and reveals the
            // signature slider.
            default:
                SeekBar seekBar2 = (SeekBar) view;

                int defaultIndex2 = DocumentPreviewFragment.DEFAULT_INDEX;
                if (Math.abs((fragment.updateSignatureLabel() - motionEvent.getX()) -
                        ((Number) fragment.thumbShift.getValue()).intValue()) <= seekBar2.getThumb()
                        .getIntrinsicWidth() / 2 && motionEvent.getAction() == 0) {
                    fragment.setSignatureSliderVisible(true);
                }

        }
        // Returning false leaves the event unconsumed, so the SeekBar still handles the drag
        // itself.
        return false;
    }
}
