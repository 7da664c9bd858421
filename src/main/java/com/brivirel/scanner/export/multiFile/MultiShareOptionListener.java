/*
 * Routes taps on the multi-file share sheet's option rows to ExportMultiShareSheetFragment, with
 * the action fixed by an integer id given at construction. Thirteen switch branches lead to three
 * fragment methods: shareWithType with FILE, IMAGE, PDF_EDITABLE or PDF, shareAsLink, and
 * onShareCancelled. The listener keeps a reference to the fragment for as long as the view holding
 * it keeps the listener.
 */
package com.brivirel.scanner.export.multiFile;

import android.view.View;

import com.brivirel.scanner.export.common.ShareType;

// Dispatches share option clicks to the fragment by action id.
public final class MultiShareOptionListener implements View.OnClickListener {
    /**
     * Ids 0 through 11 select specific actions. Any other id, including a negative one, shares as
     * plain PDF through the default branch.
     */
    public final int actionId;
    public final ExportMultiShareSheetFragment fragment;

    public MultiShareOptionListener(ExportMultiShareSheetFragment exportMultiShareSheetFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = exportMultiShareSheetFragment;
    }

    @Override
    public final void onClick(View it) {
        int actionId = this.actionId;
        ExportMultiShareSheetFragment exportMultiShareSheetFragment = this.fragment;
        // Ids 0, 7 and 11 share as FILE. Id 1 shares as IMAGE. Ids 2, 4 and 8 share as a link. Ids
        // 3, 6 and 10 cancel. Ids 5 and 9 share as PDF_EDITABLE.
        switch (actionId) {
            case 0: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.FILE);
                return;
            }
            case 1: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.IMAGE);
                return;
            }
            case 2: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareAsLink();
                return;
            }
            case 3: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.onShareCancelled();
                return;
            }
            case 4: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareAsLink();
                return;
            }
            case 5: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.PDF_EDITABLE);
                return;
            }
            case 6: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.onShareCancelled();
                return;
            }
            case 7: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.FILE);
                return;
            }
            case 8: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareAsLink();
                return;
            }
            case 9: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.PDF_EDITABLE);
                return;
            }
            case 10: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.onShareCancelled();
                return;
            }
            case 11: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.FILE);
                return;
            }
            // The default covers every id outside 0 to 11, so an id with no case of its own shares
            // as PDF rather than throwing.
            default: {
                int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                exportMultiShareSheetFragment.shareWithType(ShareType.PDF);
                return;
            }
        }
    }
}
