package com.brivirel.scanner.camera.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.databinding.FragmentCameraDocumentPreviewBinding;
import com.brivirel.scanner.editor.BasePreviewFragment;
import com.brivirel.scanner.editor.state.EditorMode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

// Bottom sheet state callback shared by several sheets; kind selects the handler.
public final class CameraDocumentPreviewSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    /**
     * Kind picks the target type: 0 is CameraDocumentPreviewFragment, 1 a sheet dialog, others a
     * BottomSheetDialogFragment.
     */
    public final int kind;
    public final Object target;

    public CameraDocumentPreviewSheetCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        // In Material bottom sheet numbering, 3 is expanded and 5 is hidden; every other state is
        // ignored by all kinds.
        switch (this.kind) {
            case 0:
                if (i != 3) {
                    if (i == 5) {
                        CameraDocumentPreviewFragment cameraDocumentPreviewFragment = (CameraDocumentPreviewFragment) this.target;
                        // The binding can be null once the view is gone, so each field read is
                        // guarded and skipped on null.
                        FragmentCameraDocumentPreviewBinding fragmentCameraDocumentPreviewBinding = cameraDocumentPreviewFragment.getBinding2();
                        MaterialCheckBox materialCheckBox;
                        if (fragmentCameraDocumentPreviewBinding != null) {
                            materialCheckBox = fragmentCameraDocumentPreviewBinding.applyAllCheckBox;
                        } else {
                            materialCheckBox = null;
                        }
                        // On hide the check box is cleared first, then the list's scroll flag is
                        // set.
                        if (materialCheckBox != null) {
                            materialCheckBox.setChecked(false);
                        }
                        FragmentCameraDocumentPreviewBinding fragmentCameraDocumentPreviewBinding2 = cameraDocumentPreviewFragment.getBinding2();
                        if (fragmentCameraDocumentPreviewBinding2 != null) {
                            RecyclerView recyclerView = fragmentCameraDocumentPreviewBinding2.viewPager;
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
                CameraDocumentPreviewFragment cameraDocumentPreviewFragment2 = (CameraDocumentPreviewFragment) this.target;
                // On expand the current editor mode is reapplied; a null mode leaves the screen
                // unchanged.
                EditorMode editorMode = (EditorMode) cameraDocumentPreviewFragment2.getViewModel().getInterfaceMode().getValue();
                if (editorMode != null) {
                    cameraDocumentPreviewFragment2.applyEditorMode(editorMode);
                    return;
                }
                return;
            case 1:
                if (i == 5) {
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) this.target).cancel();
                    return;
                }
                return;
            default:
                if (i == 5) {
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
