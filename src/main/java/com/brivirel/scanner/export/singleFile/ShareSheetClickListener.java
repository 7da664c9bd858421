/*
 * Turns a tap on a share-sheet view into a call on the fragment, choosing the call by a mode
 * number fixed at construction. ShareSheetStateObserver creates one instance per view and layout,
 * so each mode trio covers the main, new and horizontal layouts. Link shares start only when no
 * share is already running. Text and editable-PDF shares start at once.
 */
package com.brivirel.scanner.export.singleFile;

import android.view.View;

import com.brivirel.scanner.export.common.ShareType;

public final class ShareSheetClickListener implements View.OnClickListener {
    public final ExportSingleShareSheetFragment mFragment;
    /**
     * Chooses the branch in onClick: 0–2 start a link share, 3–5 report the share method, 6, 8 and
     * any other value share as text, and 7 shares an editable PDF.
     */
    public final int mMode;

    public ShareSheetClickListener(ExportSingleShareSheetFragment fragment, int mode) {
        this.mMode = mode;
        this.mFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mMode) {
            case 0:
                // The flag is set before shareAsLink, so further taps do nothing until the
                // observer's mode 3 clears it after the link result arrives.
                if (!mFragment.getShareInProgress()) {
                    mFragment.setShareInProgress(true);
                    mFragment.shareAsLink();
                }
                break;
            case 1:
                if (!mFragment.getShareInProgress()) {
                    mFragment.setShareInProgress(true);
                    mFragment.shareAsLink();
                }
                break;
            case 2:
                if (!mFragment.getShareInProgress()) {
                    mFragment.setShareInProgress(true);
                    mFragment.shareAsLink();
                }
                break;
            case 3:
                // Modes 3–5 are wired by the observer when the link option is set up with a false
                // value.
                ExportSingleShareSheetFragment.reportShareMethod(mFragment);
                break;
            case 4:
                ExportSingleShareSheetFragment.reportShareMethod(mFragment);
                break;
            case 5:
                ExportSingleShareSheetFragment.reportShareMethod(mFragment);
                break;
            case 6:
                mFragment.shareAsText();
                break;
            case 7:
                // As the other layouts' option: a document without recognised text is recognised first.
                mFragment.shareAsEditablePdf();
                break;
            case 8:
                mFragment.shareAsText();
                break;
            // Mode 9, given to the horizontal layout's text option, ends up here as a text share.
            default:
                mFragment.shareAsText();
                break;
        }
    }
}
