/*
 * Routes taps on the share sheet's views to one of the fragment's actions, chosen by the integer
 * given at construction. Positions 0 to 2 start a share once, 3 to 5 close the sheet, 7 shares as
 * an editable PDF, and 6, 8 and any other value open the premium flow. The share positions set the
 * fragment's clickHandled flag before sharing, and ShareSheetObserver's position-3 branch clears
 * it again.
 */
package com.brivirel.scanner.export.singleFile;

import android.view.View;

import com.brivirel.scanner.export.common.ShareType;

public final class ShareSheetTapListener implements View.OnClickListener {
    /**
     * Fixed at construction; ShareSheetObserver creates listeners with 2, 5 and 9.
     */
    public final int position;
    public final ExportSingleShareSheetFragment fragment;

    public ShareSheetTapListener(ExportSingleShareSheetFragment exportSingleShareSheetFragment, int position) {
        this.position = position;
        this.fragment = exportSingleShareSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        ExportSingleShareSheetFragment exportSingleShareSheetFragment = this.fragment;
        switch (position) {
            // The flag is set before performShare so a second tap arriving while the share runs is
            // ignored until the flag is cleared elsewhere.
            case 0:
                if (!exportSingleShareSheetFragment.clickHandled) {
                    exportSingleShareSheetFragment.clickHandled = true;
                    exportSingleShareSheetFragment.performShare();
                    return;
                }
                return;
            case 1:
                if (!exportSingleShareSheetFragment.clickHandled) {
                    exportSingleShareSheetFragment.clickHandled = true;
                    exportSingleShareSheetFragment.performShare();
                    return;
                }
                return;
            case 2:
                if (!exportSingleShareSheetFragment.clickHandled) {
                    exportSingleShareSheetFragment.clickHandled = true;
                    exportSingleShareSheetFragment.performShare();
                    return;
                }
                return;
            case 3:
                // Closes the sheet; positions 3, 4 and 5 behave the same.
                ExportSingleShareSheetFragment.dismissSheet(exportSingleShareSheetFragment);
                return;
            case 4:
                ExportSingleShareSheetFragment.dismissSheet(exportSingleShareSheetFragment);
                return;
            case 5:
                ExportSingleShareSheetFragment.dismissSheet(exportSingleShareSheetFragment);
                return;
            case 6: {
                int classInit = ExportSingleShareSheetFragment.classInit;
                exportSingleShareSheetFragment.onPremiumClick();
                return;
            }
            case 7: {
                int classInit = ExportSingleShareSheetFragment.classInit;
                // Starts a share fixed to the editable-PDF type, with no clickHandled guard.
                exportSingleShareSheetFragment.shareAs(ShareType.PDF_EDITABLE);
                return;
            }
            case 8: {
                int classInit = ExportSingleShareSheetFragment.classInit;
                exportSingleShareSheetFragment.onPremiumClick();
                return;
            }
            // Reached by position 9 from ShareSheetObserver and by any other unmatched value.
            default: {
                int classInit = ExportSingleShareSheetFragment.classInit;
                exportSingleShareSheetFragment.onPremiumClick();
                return;
            }
        }
    }
}
