/*
 * Reacts to bottom-sheet state changes on the document preview screen, with the int given to the
 * constructor choosing one of three behaviours, so a single class serves three sheets. Each branch
 * acts only on the expanded and hidden states. On hiding, a branch shows the page pager's list
 * again; on expanding, it restores the editor mode, replays the stored bitmap, or clears a busy
 * flag and refreshes the tools. Every access to the fragment's binding is null-checked first.
 */
package com.brivirel.scanner.preview;

import android.view.View;

import com.brivirel.scanner.databinding.FragmentDocumentPreviewBinding;
import com.brivirel.scanner.editor.BasePreviewFragment;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class BottomSheetCallback extends com.google.android.material.bottomsheet.e_2 {

    /**
     * Picks the branch in for_: 0, 1, or any other value for the default branch.
     */
    public final int mode;
    public final DocumentPreviewFragment fragment;

    public BottomSheetCallback(DocumentPreviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void for_(int i, View view) {
        switch (mode) {
            case 0:
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    // Re-applies the editor mode held in rotateEventsAlias; a null value leaves
                    // the fragment's current mode as it is.
                    final EditorMode editorMode = (EditorMode) fragment.getViewModel().rotateEventsAlias.getValue();
                    if (editorMode != null) {
                        fragment.setEditorMode(editorMode);
                    }
                } else if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    final FragmentDocumentPreviewBinding binding = fragment.binding;
                    // Unchecks the apply-to-all box when this sheet hides, so the next opening
                    // starts unchecked; if the binding is null, nothing is touched.
                    final MaterialCheckBox applyAllCheckBox = binding != null ? binding.applyAllCheckBox : null;
                    if (applyAllCheckBox != null) {
                        applyAllCheckBox.setChecked(false);
                    }
                    if (fragment.binding != null && fragment.binding.viewPager != null) {
                        BasePreviewFragment.setRecyclerViewVisible(fragment.binding.viewPager, true);
                    }
                }
                break;
            case 1:
                if (i == BottomSheetBehavior.STATE_HIDDEN
                        && fragment.binding != null && fragment.binding.viewPager != null) {
                    BasePreviewFragment.setRecyclerViewVisible(fragment.binding.viewPager, true);
                }
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    // Clears atomicLoadingFlag first, then sets lastBitmap again on updateEvents
                    // so observers receive the stored bitmap when the sheet opens.
                    fragment.getViewModel().atomicLoadingFlag.set(false);

                    BasePreviewEditViewModel viewModel = fragment.getViewModel();
                    viewModel.updateEvents.setValue(viewModel.lastBitmap);
                }
                break;
            default:
                if (i == BottomSheetBehavior.STATE_HIDDEN
                        && fragment.binding != null && fragment.binding.viewPager != null) {
                    BasePreviewFragment.setRecyclerViewVisible(fragment.binding.viewPager, true);
                }
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    // Clears atomicBusyFlag, then asks the fragment to refresh its preview tools.
                    fragment.getViewModel().atomicBusyFlag.set(false);
                    fragment.updatePreviewTools();
                }
                break;
        }
    }

    @Override
    public void if_(View view) {

    }
}
