package com.brivirel.scanner.export.singleFile.settings;

import android.view.View;

import com.brivirel.scanner.export.common.ExportListener;
import com.brivirel.scanner.export.singleFile.SingleFileExportHost;

/**
 * Routes one settings click by action code. The host must implement SingleFileExportHost, or the
 * cast fails.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final int action;
    public final ExportDocSettingsFragment fragment;

    public ExportClickListener(ExportDocSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Export; a click does nothing while no listener is set.
            case 0: {
                ExportListener exportListener = fragment.exportListener;
                if (exportListener != null) {
                    exportListener.onAction();
                    return;
                }
                return;
            }
            case 1:
                ((SingleFileExportHost) fragment.getHost()).requestPageNumbers();
                return;
            // Any code other than 0 or 1 asks for page number placement.
            default:
                ((SingleFileExportHost) fragment.getHost()).requestPageNumberPlacement();
                return;
        }
    }
}
