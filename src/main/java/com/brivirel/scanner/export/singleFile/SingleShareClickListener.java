/*
 * Routes taps on the single-file share sheet's option rows to ExportSingleShareSheetFragment, with
 * the action fixed by an id given at construction. Its id layout matches
 * MultiShareOptionListener's, with two differences. Ids 2, 4 and 8 call shareAsZip instead of
 * shareAsLink. Ids 5 and 9 call shareAsEditablePdf instead of shareWithType(PDF_EDITABLE).
 */
package com.brivirel.scanner.export.singleFile;

import android.view.View;

import com.brivirel.scanner.export.common.ShareType;

// Dispatches share option clicks to the fragment by action id.
public final class SingleShareClickListener implements View.OnClickListener {
    /**
     * The id is fixed at construction, so each listener instance always performs the same single
     * action.
     */
    public final int actionId;
    public final ExportSingleShareSheetFragment fragment;

    public SingleShareClickListener(ExportSingleShareSheetFragment exportSingleShareSheetFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = exportSingleShareSheetFragment;
    }

    @Override
    public final void onClick(View it) {
        int actionId = this.actionId;
        ExportSingleShareSheetFragment exportSingleShareSheetFragment = this.fragment;
        // Ids 0, 7 and 11 share as FILE, and id 1 as IMAGE. Ids 2, 4 and 8 share as a zip. Ids 3,
        // 6 and 10 cancel. Ids 5 and 9 share an editable PDF. Any other id shares as PDF.
        switch (actionId) {
            case 0: {
                exportSingleShareSheetFragment.shareWithType(ShareType.FILE);
                return;
            }
            case 1: {
                exportSingleShareSheetFragment.shareWithType(ShareType.IMAGE);
                return;
            }
            case 2: {
                exportSingleShareSheetFragment.shareAsZip();
                return;
            }
            case 3: {
                exportSingleShareSheetFragment.onShareCancelled();
                return;
            }
            case 4: {
                exportSingleShareSheetFragment.shareAsZip();
                return;
            }
            case 5: {
                exportSingleShareSheetFragment.shareAsEditablePdf();
                return;
            }
            case 6: {
                exportSingleShareSheetFragment.onShareCancelled();
                return;
            }
            case 7: {
                exportSingleShareSheetFragment.shareWithType(ShareType.FILE);
                return;
            }
            case 8: {
                exportSingleShareSheetFragment.shareAsZip();
                return;
            }
            case 9: {
                exportSingleShareSheetFragment.shareAsEditablePdf();
                return;
            }
            case 10: {
                exportSingleShareSheetFragment.onShareCancelled();
                return;
            }
            case 11: {
                exportSingleShareSheetFragment.shareWithType(ShareType.FILE);
                return;
            }
            default: {
                exportSingleShareSheetFragment.shareWithType(ShareType.PDF);
                return;
            }
        }
    }
}
