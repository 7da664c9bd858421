package com.brivirel.scanner.preview;

import android.view.View;

/**
 * Handles the two add-page choices. Mode 0 means camera and any other mode means import; the
 * branches differ only in the AddPageVariant passed on.
 */
public final class AddPageClickListener implements View.OnClickListener {

    public final int mode;
    public final AddPageDialogFragment fragment;

    public AddPageClickListener(AddPageDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AddPageDialogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                int stableVersion = AddPageDialogFragment.stableVersion;
                // The dialog is dismissed before the add-page request starts, in both branches.
                fragment.dismiss();
                DocumentPreviewViewModel viewModel = (DocumentPreviewViewModel) fragment.viewModel.getValue();
                com.google.android.exoplayer2.upstream.p_2.b(viewModel, null, null,
                        new DocumentPreviewViewModel$onRequestAddPage$1(viewModel, AddPageVariant.CAMERA, null), 3);
                return;
            default:
                int stableVersion1 = AddPageDialogFragment.stableVersion;
                fragment.dismiss();
                DocumentPreviewViewModel viewModel1 = (DocumentPreviewViewModel) fragment.viewModel.getValue();
                com.google.android.exoplayer2.upstream.p_2.b(viewModel1, null, null,
                        new DocumentPreviewViewModel$onRequestAddPage$1(viewModel1, AddPageVariant.IMPORT, null), 3);
        }
    }

}
