/*
 * Routes a click on the export file info screen by an integer action fixed at construction. Action
 * 0 tells the fragment's completion listener that the export is done. Any other value forwards the
 * click to the view model's info action.
 */
package com.brivirel.scanner.export.singleFile.info;

import android.view.View;

import com.brivirel.scanner.export.common.ExportCompletionListener;
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel;

public final class ExportFileInfoClickListener implements View.OnClickListener {

    // Selects which of the fragment's buttons this listener serves
    public final int action;
    public final ExportFileInfoFragment fragment;

    public ExportFileInfoClickListener(ExportFileInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ExportFileInfoFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                ExportCompletionListener completionListener = fragment.getListener();
                // With no listener set, this branch ignores the click.
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                break;
            }
            default: {
                // Every action other than 0 lands here, including negative values.
                DocumentExportViewModel viewModel = fragment.getViewModel();
                viewModel.onInfoActionClick();
                break;
            }
        }

    }
}
