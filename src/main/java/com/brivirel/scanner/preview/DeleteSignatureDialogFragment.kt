package com.brivirel.scanner.preview

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.DismissDialogListener
import com.brivirel.scanner.sign.library.LibrarySignViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks the user to confirm deleting a signature. Confirming passes this fragment to a
 * DeleteConfirmListener with code 2, and cancelling goes to a DismissDialogListener with code 13.
 */
class DeleteSignatureDialogFragment : DialogFragment() {
    /**
     * Unlike the sibling dialogs, both properties here are delegated with by, so callers read them
     * directly and each resolves on first access.
     */
    val navArgs by navArgs<DeleteSignatureDialogFragmentArgs>()

    /**
     * Scoped to DocumentPreviewFragment rather than to a signature screen. It throws on first read
     * if NavigatorActivity has no such fragment.
     */
    val librarySignViewModel by sharedViewModel<LibrarySignViewModel>(owner = {
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java))
    })


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Alert)
            .setTitle(R.string.preview_delete_signature_header)
            .setMessage(R.string.preview_delete_signature)
            .setPositiveButton(R.string.yes_delete, DeleteConfirmListener(this, 2))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener(13))
            .create()
    }
}
