/*
 * Positive-button handler shared by three delete confirmations. The type given at construction
 * picks one: the whole document, one page, or one signature. It also fixes which dialog class the
 * stored fragment is cast to. Each branch dismisses the dialog and then hands the deletion to the
 * matching view model.
 */
package com.brivirel.scanner.preview;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.brivirel.scanner.analytics.event.DocumentDeletedEvent;
import com.brivirel.scanner.sign.library.LibrarySignViewModel;

import java.util.Collections;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final int type;
    /**
     * Must be a DeleteDocDialogFragment for type 0, a DeleteDocPageDialogFragment for type 1, and
     * a DeleteSignatureDialogFragment otherwise. A mismatch throws ClassCastException when the
     * button is pressed.
     */
    public final DialogFragment fragment;

    public DeleteConfirmListener(DialogFragment dialogFragment, int type) {
        this.type = type;
        fragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        DialogFragment fragment = this.fragment;
        switch (type) {
            case 0:
                DeleteDocDialogFragment deleteDocDialogFragment = (DeleteDocDialogFragment) fragment;

                dialogInterface.dismiss();
                DocumentPreviewViewModel viewModel =
                        (DocumentPreviewViewModel) deleteDocDialogFragment.previewViewModel.getValue();
                DocumentDeletedEvent.Method method = DocumentDeletedEvent.Method.MoreOptionsOnDocView;
                // The deletion is tagged with the MoreOptionsOnDocView method for the
                // DocumentDeletedEvent.
                viewModel.deleteDocument(method);
                break;
            case 1:
                DeleteDocPageDialogFragment deleteDocPageDialogFragment = (DeleteDocPageDialogFragment) fragment;

                dialogInterface.dismiss();
                int position = ((DeleteDocPageDialogFragmentArgs) deleteDocPageDialogFragment.navArgs.getValue()).position;
                // -1 is the value fromBundle falls back to when no position was passed. In that
                // case the dialog closes and nothing is dropped.
                if (position != -1) {
                    DocumentPreviewViewModel pageViewModel =
                            (DocumentPreviewViewModel) deleteDocPageDialogFragment.previewViewModel.getValue();
                    pageViewModel.dropPage(position);
                }
                break;
            default:
                DeleteSignatureDialogFragment deleteSignatureDialogFragment = (DeleteSignatureDialogFragment) fragment;

                dialogInterface.dismiss();
                long signId = deleteSignatureDialogFragment.getNavArgs().signId;
                // The single id is wrapped in a one-element list because dropSignatures takes a
                // list of ids.
                deleteSignatureDialogFragment.getLibrarySignViewModel().dropSignatures(
                        Collections.singletonList(Long.valueOf(signId)));
                break;
        }
    }
}
