/*
 * Asks the user to confirm deleting one page of the document. Confirming passes this fragment to a
 * DeleteConfirmListener with code 1, and cancelling goes to a DismissDialogListener with code 12.
 */
package com.brivirel.scanner.preview

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.DismissDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DeleteDocPageDialogFragment : DialogFragment() {

    /**
     * A Lazy, not a delegate: the arguments are parsed only when .value is first read.
     */
    @JvmField
    val navArgs = navArgs<DeleteDocPageDialogFragmentArgs>()

    /**
     * Scoped to the DocumentPreviewFragment found through NavigatorActivity. Resolving it throws
     * if that activity or fragment is absent.
     */
    @JvmField
    val previewViewModel = sharedViewModel<DocumentPreviewViewModel>(owner = {
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java))
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Alert)
            .setTitle(R.string.preview_delete_page_header)
            .setMessage(R.string.preview_delete_page)
            .setPositiveButton(R.string.preview_delete_ok, DeleteConfirmListener(this, 1))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener(12))
            .create()
    }
}
