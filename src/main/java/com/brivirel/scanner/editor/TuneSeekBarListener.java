/*
 * Handles one tuning slider, with type choosing the value: 0 for brightness, 1 for contrast, and
 * anything else for detailing. Each progress change first writes progress minus 50 into the
 * matching value label, and skips this when the binding or its tuneBinding is null. Only changes
 * made by the user are turned into a tune value and passed to the view model's updateTuneParams,
 * with null for the two values this slider does not control. Programmatic setProgress calls
 * therefore refresh the label but send nothing back.
 */
package com.brivirel.scanner.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirel.scanner.databinding.LayoutColorPanelBinding;
import com.brivirel.scanner.databinding.TunePreviewLayoutBinding;
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel;

public final class TuneSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BasePreviewFragment fragment;
    /**
     * Fixed per instance, so each slider needs its own listener.
     */
    public final int type;

    public TuneSeekBarListener(BasePreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LayoutColorPanelBinding layoutColorPanelBinding;
        TunePreviewLayoutBinding tunePreviewLayoutBinding;
        TextView valueText;
        switch (this.type) {
            case 0:
                layoutColorPanelBinding = this.fragment.binding;
                if (layoutColorPanelBinding != null && (tunePreviewLayoutBinding = layoutColorPanelBinding.tuneBinding) != null) {
                    valueText = tunePreviewLayoutBinding.brightnessValue;
                } else {
                    valueText = null;
                }
                if (valueText != null) {
                    // The label assumes the centre is 50: with max 100, progress 75 shows 25.
                    valueText.setText(String.valueOf(progress - 50));
                }
                if (fromUser) {
                    // Maps progress to [-1, 1] around the bar's centre
                    float brightness = ((float) (progress - (seekBar.getMax() / 2))) / (seekBar.getMax() / 2.0f);
                    // With max 100, progress 75 gives (75 - 50) / 50 = 0.5. The numerator uses
                    // integer max/2 while the divisor uses the float half, so an odd max gives
                    // slightly uneven ends.
                    this.fragment.getViewModel().updateTuneParams(brightness, null, null);
                    return;
                }
                return;
            case 1:
                float contrast;
                layoutColorPanelBinding = this.fragment.binding;
                if (layoutColorPanelBinding != null && (tunePreviewLayoutBinding = layoutColorPanelBinding.tuneBinding) != null) {
                    valueText = tunePreviewLayoutBinding.contrastValue;
                } else {
                    valueText = null;
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(progress - 50));
                }
                if (fromUser) {
                    // Lower half maps to [0, 1], upper half to [1, 4]
                    if (progress <= seekBar.getMax() / 2) {
                        // With max 100, progress 25 gives 50 / 100 = 0.5, and progress 50 gives
                        // 1.0.
                        contrast = (((float) progress) * 2.0f) / ((float) seekBar.getMax());
                    } else {
                        // With max 100, progress 75 gives 25 * 6 / 100 + 1 = 2.5, and progress 100
                        // gives 4.0. Both branches meet at 1.0 in the centre.
                        contrast = ((((float) (progress - (seekBar.getMax() / 2))) * 6.0f) / ((float) seekBar.getMax())) + 1.0f;
                    }
                    this.fragment.getViewModel().updateTuneParams(null, contrast, null);
                    return;
                }
                return;
            default:
                layoutColorPanelBinding = this.fragment.binding;
                if (layoutColorPanelBinding != null && (tunePreviewLayoutBinding = layoutColorPanelBinding.tuneBinding) != null) {
                    valueText = tunePreviewLayoutBinding.detailingValue;
                } else {
                    valueText = null;
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(progress - 50));
                }
                if (fromUser) {
                    // Maps progress to [-4, 4] around the bar's centre
                    float detailing = (((float) (progress - (seekBar.getMax() / 2))) * 4.0f) / (seekBar.getMax() / 2.0f);
                    // With max 100, progress 75 gives 25 * 4 / 50 = 2.0, and progress 0 gives
                    // -4.0.
                    this.fragment.getViewModel().updateTuneParams(null, null, detailing);
                    return;
                }
                return;
        }
    }

    /**
     * Values are sent on every progress change, so the start and end of a touch need no handling.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
