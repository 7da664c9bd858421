/*
 * Handles a click for one of three controls on the export settings screen, with the action code
 * fixed when the listener is built. Code 0 notifies the fragment's completion listener if one is
 * set, code 1 asks the export view model for page numbers, and any other code asks it for the
 * page-number placement.
 */
package com.brivirel.scanner.export.singleFile.settings;

import android.view.View;

import com.brivirel.scanner.export.common.ExportCompletionListener;
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel;

public final class ExportClickListener implements View.OnClickListener {
    public final int action;
    public final ExportDocSettingsFragment fragment;

    public ExportClickListener(ExportDocSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 are matched exactly, so every other value, negative ones included, falls
        // through to the placement request.
        switch (action) {
            case 0: {
                ExportCompletionListener exportListener = fragment.listener;
                // When the fragment has no completion listener, the click does nothing.
                if (exportListener != null) {
                    exportListener.onComplete();
                    return;
                }
                return;
            }
            case 1:
                ((DocumentExportViewModel) fragment.getViewModel()).requestPageNumbers();
                return;
            default:
                ((DocumentExportViewModel) fragment.getViewModel()).requestPageNumberPlacement();
                return;
        }
    }
}
