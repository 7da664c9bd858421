/*
 * Click handler for the two choices in the add-page dialog. The mode given at construction selects
 * camera or import, and that choice goes to the preview view model's onRequestAddPage.
 */
package com.brivirel.scanner.preview;

import android.view.View;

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
                // In both branches the dialog is dismissed before the request reaches the view
                // model.
                fragment.dismiss();
                fragment.getPreviewViewModel().onRequestAddPage(AddPageVariant.CAMERA);
                return;
            // Any mode other than 0 means import.
            default:
                fragment.dismiss();
                fragment.getPreviewViewModel().onRequestAddPage(AddPageVariant.IMPORT);
        }
    }

}
