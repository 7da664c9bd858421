/*
 * Serves as one click listener for three delete-confirmation dialogs, chosen by classId: 0 deletes
 * the document, 1 drops a page, and any other value deletes a signature. Each branch casts
 * dialogFragment to its own fragment type, so classId must match the fragment passed in or a
 * ClassCastException follows. Every branch dismisses the dialog before starting its delete.
 */
package com.brivirel.scanner.preview;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import java.util.Collections;

public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final DialogFragment dialogFragment;

    public DeleteDialogClickListener(DialogFragment dialogFragment, int i) {
        this.classId = i;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (classId) {
            case 0: {
                DeleteDocDialogFragment fragment = (DeleteDocDialogFragment) this.dialogFragment;
                dialogInterface.dismiss();
                // The view model is read from the fragment's lazy holder and handed, with the
                // deleteDocument block, to s.x.
                DocumentPreviewViewModel value = (DocumentPreviewViewModel) fragment.previewViewModel.getValue();
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(value, kotlinx.coroutines.l0.for_, null,
                        new DocumentPreviewViewModel$deleteDocument$1(value, null), 2);
                return;
            }
            case 1: {
                DeleteDocPageDialogFragment fragment = (DeleteDocPageDialogFragment) this.dialogFragment;
                dialogInterface.dismiss();
                int position = ((DeleteDocPageDialogFragmentArgs) fragment.navArgs.getValue()).position;
                // A position of -1 skips the drop, though the dialog has already been dismissed.
                if (position != -1) {
                    DocumentPreviewViewModel value = (DocumentPreviewViewModel) fragment.previewViewModel.getValue();
                    kotlin.reflect.jvm.internal.impl.descriptors.s.x(value, kotlinx.coroutines.l0.for_, null,
                            new DocumentPreviewViewModel$dropPage$1(value, position, null), 2);
                }
                return;
            }
            default: {
                DeleteSignatureDialogFragment fragment = (DeleteSignatureDialogFragment) this.dialogFragment;
                dialogInterface.dismiss();
                DeleteSignatureDialogFragmentArgs args = fragment.getNavArgs();
                // The single signId is wrapped in a one-item list, because dropSignatures takes a
                // collection.
                fragment.getLibrarySignViewModel().dropSignatures(Collections.singletonList(args.signId));
                return;
            }
        }
    }
}
