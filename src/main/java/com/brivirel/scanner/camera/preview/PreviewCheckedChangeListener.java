/*
 * Handles checked changes for two targets chosen by kind. Kind 0 stores the new state on the
 * camera document preview view model. Any other kind forwards the event to the listener that a
 * Chip keeps in its instanceof_ field.
 */
package com.brivirel.scanner.camera.preview;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class PreviewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // Selects how the target is interpreted.
    public final int kind;
    public final Object target;

    public PreviewCheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (kind) {
            case 0: {
                CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) target;
                int i = CameraDocumentPreviewFragment.UNSET_POSITION;
                // Only the view model's optionChecked flag is written here.
                fragment.getViewModel().optionChecked = b;
                return;
            }
            default: {
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.instanceof_;
                // With no listener stored on the chip, the change is dropped.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, b);
                    return;
                }
                return;
            }
        }
    }
}
