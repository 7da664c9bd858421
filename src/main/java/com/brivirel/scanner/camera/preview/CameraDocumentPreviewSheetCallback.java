/*
 * Reacts to bottom sheet state changes for three kinds of target chosen by kind, and each cast
 * must match the target's real type. Kind 0 drives the camera document preview fragment. On expand
 * it reapplies the current editor mode; on hide it unchecks the apply-to-all box and passes the
 * pager to setNotScrollEnabled with true. Kind 1 cancels a BottomSheetDialog and any other kind
 * dismisses a BottomSheetDialogFragment, both only when the sheet reaches the hidden state, so
 * sliding the sheet away closes its host.
 */
package com.brivirel.scanner.camera.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.FragmentCameraDocumentPreviewBinding;
import com.brivirel.scanner.editor.BasePreviewFragment;
import com.brivirel.scanner.editor.state.EditorMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

// Bottom sheet state callback shared by several sheets; kind selects the handler.
public final class CameraDocumentPreviewSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object target;

    public CameraDocumentPreviewSheetCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // Only the expanded and hidden states are handled; every other state is ignored by all
        // kinds.
        switch (this.kind) {
            case 0:
                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // getPreviewBinding can return null, so each read of it is checked. The
                        // binding is fetched again after the checkbox change rather than reused,
                        // and a null at either point ends the hide path quietly.
                        CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) this.target;
                        FragmentCameraDocumentPreviewBinding binding = fragment.getPreviewBinding();
                        MaterialCheckBox materialCheckBox;
                        if (binding != null) {
                            materialCheckBox = binding.applyAllCheckBox;
                        } else {
                            materialCheckBox = null;
                        }
                        if (materialCheckBox != null) {
                            materialCheckBox.setChecked(false);
                        }
                        FragmentCameraDocumentPreviewBinding currentBinding = fragment.getPreviewBinding();
                        if (currentBinding != null) {
                            RecyclerView recyclerView = currentBinding.viewPager;
                            if (recyclerView != null) {
                                BasePreviewFragment.setNotScrollEnabled(recyclerView, true);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The interface mode LiveData may hold no value yet. A null mode leaves the
                // fragment unchanged.
                CameraDocumentPreviewFragment fragment = (CameraDocumentPreviewFragment) this.target;
                EditorMode editorMode = (EditorMode) fragment.getViewModel().getInterfaceMode().getValue();
                if (editorMode != null) {
                    fragment.applyEditorMode(editorMode);
                    return;
                }
                return;
            case 1:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) this.target).cancel();
                    return;
                }
                return;
            default:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) this.target;
                    bottomSheetDialogFragment.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }
}
