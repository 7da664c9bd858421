/*
 * Serves as one shared click handler for many confirmation dialogs, with the int kind chosen at
 * construction deciding the branch. Kinds 0 to 14, 16 and any other value dismiss the dialog
 * passed to onClick. Kind 15 returns without touching the dialog, which leaves it open. The button
 * index which is never read, so every button of a dialog that shares one instance behaves the
 * same.
 */
package com.brivirel.scanner.camera.preview;

import android.content.DialogInterface;

import com.brivirel.scanner.camera.unsaved.UnsavedDocAlertDialogFragment;
import com.brivirel.scanner.editor.ResizingPageDialogFragment;
import com.brivirel.scanner.export.sharesheet.ShareSheetFragment;
import com.brivirel.scanner.library.LibraryFragment;
import com.brivirel.scanner.library.StorageReadPermissionRationaleDialogFragment;
import com.brivirel.scanner.library.TurnOfAssistantDialogFragment;
import com.brivirel.scanner.password.DisabledDocDialogFragment;
import com.brivirel.scanner.password.DisabledFolderDialogFragment;
import com.brivirel.scanner.preview.DeleteDocDialogFragment;
import com.brivirel.scanner.preview.DeleteDocPageDialogFragment;
import com.brivirel.scanner.preview.DeleteSignatureDialogFragment;
import com.dormevan.concierge.ConciergeClient;
import com.dormevan.concierge.ui.secretmenu.IDsActivity;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at construction and read on every click to pick the switch branch, for example 7 for
     * the storage-read rationale dialog or 14 for the IDs screen.
     */
    public final int kind;

    public DismissDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case from 0 to 14 only reads a static value of its dialog's class into a local
        // before dismissing, so cases 4, 5 and 6, which read the same LibraryFragment value,
        // behave identically.
        switch (kind) {
            case 0: {
                int defaultValue = DeletePageDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 1: {
                int defaultValue = UnsavedDocAlertDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 2: {
                int defaultValue = ResizingPageDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 3: {
                int defaultValue = ShareSheetFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 4: {
                int defaultValue = LibraryFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 5: {
                int defaultValue = LibraryFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 6: {
                int defaultValue = LibraryFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 7: {
                int defaultValue = StorageReadPermissionRationaleDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 8: {
                int defaultValue = TurnOfAssistantDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 9: {
                int defaultValue = DisabledDocDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 10: {
                int defaultValue = DisabledFolderDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 11: {
                int defaultValue = DeleteDocDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 12: {
                int defaultValue = DeleteDocPageDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 13: {
                int defaultValue = DeleteSignatureDialogFragment.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 14: {
                ConciergeClient conciergeClient = IDsActivity.CONCIERGE_CLIENT;
                dialog.dismiss();
                return;
            }
            // Kind 15 falls out of the switch without dismissing, so the dialog stays on screen
            // after the click.
            case 15:
                break;
            // Kind 16 dismisses like the default case, then leaves through break instead of
            // return, which has the same effect here.
            case 16:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                return;
        }
    }
}
