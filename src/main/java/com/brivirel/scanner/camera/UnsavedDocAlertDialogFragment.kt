/*
 * Shows a Material alert asking whether to delete an unsaved document. Confirming closes the
 * dialog and asks the view model it shares with the preview fragment to discard the pages;
 * cancelling only closes the dialog. The view model is found through the activity's
 * CameraDocumentPreviewFragment, so that fragment must exist when the delete button is pressed.
 */
package com.brivirel.scanner.camera

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UnsavedDocAlertDialogFragment : DialogFragment() {

    // The view model is shared with the preview fragment hosted by the activity
    val previewViewModel: CameraDocumentPreviewViewModel by sharedViewModel(null, {
        // The lookup runs only when previewViewModel is first read, which happens on delete. It
        // throws if the host is not a NavigatorActivity or has no preview fragment.
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(CameraDocumentPreviewFragment::class.java))
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Alert).apply {
            setTitle(R.string.unsaved_document_title)
            setMessage(R.string.unsaved_document_alert_description)
            setPositiveButton(R.string.unsaved_document_yes_delete) { dialog, which ->
                onDeleteConfirmed(dialog, which)
            }
            setNegativeButton(R.string.unsaved_document_btn_cancel) { dialog, which ->
                onCancelClicked(dialog, which)
            }
        }.create()

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The dialog holds no document state itself, so the whole discard is left to the shared
        // view model.
        previewViewModel.discardPagesWithClearDoc()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
