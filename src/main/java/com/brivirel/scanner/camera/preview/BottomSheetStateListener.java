/*
 * Reacts to state values reported to a bottom-sheet callback, with kind choosing both how target
 * is cast and what happens. Kind 0 drives the camera document preview fragment: the value 3
 * re-applies the current editor mode, and 5 unchecks the apply-all box and re-enables the page
 * list. Kind 1 calls cancel on its target on 5, and any other kind calls final_ on a
 * BottomSheetDialogFragment on 5. Every other state value is ignored.
 */
package com.brivirel.scanner.camera.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.FragmentCameraDocumentPreviewBinding;
import com.brivirel.scanner.editor.BasePreviewFragment;
import com.brivirel.scanner.editor.state.EditorMode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class BottomSheetStateListener extends com.google.android.material.bottomsheet.e_2 {

    // Selects how the target is interpreted.
    public final int kind;
    public final Object target;

    public BottomSheetStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void for_(int i, View view) {
        switch (kind) {
            case 0: {
                // Any value other than 3 and 5 reaches the return without touching the fragment.
                if (i != 3) {
                    if (i == 5) {
                        CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) target;
                        FragmentCameraDocumentPreviewBinding binding = fragment.binding;
                        // The binding is checked before each use, so a fragment whose binding is
                        // null is left as it is.
                        MaterialCheckBox materialCheckBox = binding != null ? binding.applyAllCheckBox : null;
                        if (materialCheckBox != null) {
                            materialCheckBox.setChecked(false);
                        }
                        FragmentCameraDocumentPreviewBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            RecyclerView recyclerView = binding2.viewPager;
                            if (recyclerView != null) {
                                BasePreviewFragment.setListEnabled(recyclerView, true);
                            }
                        }
                    }
                    return;
                }
                CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) target;
                // The mode is read from the view model's rotateEventsAlias. When it holds no value
                // yet, nothing is re-applied.
                EditorMode rotateEvents = (EditorMode) fragment.getViewModel().rotateEventsAlias.getValue();
                if (rotateEvents != null) {
                    fragment.applyEditorMode(rotateEvents);
                    return;
                }
                return;
            }
            case 1: {
                if (i == 5) {
                    ((com.google.android.material.bottomsheet.k_2) target).cancel();
                }
                return;
            }
            default: {
                if (i == 5) {
                    BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) target;
                    int i2 = BottomSheetDialogFragment.do_;
                    fragment.final_();
                }
                return;
            }
        }
    }

    /**
     * Left empty: only the state-change callback carries behavior.
     */
    @Override
    public final void if_(View view) {}
}
