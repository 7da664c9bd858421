/*
 * Asks the user to confirm deleting the whole document in a Material alert dialog. Confirming
 * passes this fragment to a DeleteConfirmListener with code 0, which is how that listener can
 * reach the shared view model; cancelling goes to a DismissDialogListener with code 11.
 */
package com.brivirel.scanner.preview

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.DismissDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeleteDocDialogFragment : DialogFragment() {

    /**
     * Stored as the Lazy itself rather than delegated with by, so callers must read .value.
     * Resolving it throws unless the activity is a NavigatorActivity that holds a
     * DocumentPreviewFragment.
     */
    @JvmField
    val previewViewModel = sharedViewModel<DocumentPreviewViewModel>(owner = {
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java))
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Alert)
            .setTitle(R.string.preview_delete_document_header)
            .setMessage(R.string.preview_delete_document)
            .setPositiveButton(R.string.preview_delete_ok, DeleteConfirmListener(this, 0))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener(11))
            .create()
    }
}
