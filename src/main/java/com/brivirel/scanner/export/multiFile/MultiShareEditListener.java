/*
 * Turns a click on one of the multi-file share sheet's editable-text rows into a call on
 * ExportMultiShareSheetFragment, with the action fixed by an id given at construction.
 * MultiShareObserver creates these listeners with ids 0 to 3. Id 1 shares as PDF_EDITABLE. Ids 0
 * and 2, and any other id (including 3, through the default branch), report the share method
 * instead.
 */
package com.brivirel.scanner.export.multiFile;

import android.view.View;

import com.brivirel.scanner.export.common.ShareType;

public final class MultiShareEditListener implements View.OnClickListener {
    public final int actionId;
    public final ExportMultiShareSheetFragment fragment;

    public MultiShareEditListener(ExportMultiShareSheetFragment exportMultiShareSheetFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = exportMultiShareSheetFragment;
    }

    @Override
    public final void onClick(View it) {
        int actionId = this.actionId;
        ExportMultiShareSheetFragment exportMultiShareSheetFragment = this.fragment;
        switch (actionId) {
            case 0:
                ExportMultiShareSheetFragment.reportShareMethod(exportMultiShareSheetFragment);
                return;
            // Id 1 is the only branch that starts a share, and it asks for the editable PDF format
            // directly.
            case 1:
                ShareType shareType = ShareType.PDF_EDITABLE;
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(shareType);
                return;
            case 2:
                ExportMultiShareSheetFragment.reportShareMethod(exportMultiShareSheetFragment);
                return;
            default:
                ExportMultiShareSheetFragment.reportShareMethod(exportMultiShareSheetFragment);
                return;
        }
    }
}
