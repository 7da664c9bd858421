/*
 * Asks the user to confirm deleting the unsaved document, acting through the view model of the
 * preview fragment that the activity currently holds. Confirming deletes the current document if
 * one is loaded and then closes the dialog, while cancelling only closes it. The shared view model
 * is resolved lazily, so the fragment lookup, which requires a NavigatorActivity and a found
 * preview fragment, first runs when the confirm button is pressed.
 */
package com.brivirel.scanner.camera.unsaved

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UnsavedDocAlertDialogFragment: DialogFragment() {

    // Shared with the document preview fragment hosted by the activity
    private val previewViewModel by sharedViewModel<CameraDocumentPreviewViewModel>(owner = {
        requireNotNull(
            (activity as NavigatorActivity).findFragmentByClass(CameraDocumentPreviewFragment::class.java)
        )
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Alert)
        builder.apply {
            setTitle(R.string.unsaved_document_title)
            setMessage(R.string.unsaved_document_alert_description)
            // When documentLiveData holds no value, nothing is deleted, but the dialog still
            // closes.
            setPositiveButton(R.string.unsaved_document_yes_delete) { dialog, _ ->
                previewViewModel.documentLiveData.value?.run {
                    previewViewModel.deleteCurrentDocument(requireContext())
                }
                dialog.dismiss()
            }


            setNegativeButton(
                R.string.unsaved_document_btn_cancel
            ) { dialog, _ ->
                dialog.dismiss()
            }

        }
        return builder.create()
    }


}
