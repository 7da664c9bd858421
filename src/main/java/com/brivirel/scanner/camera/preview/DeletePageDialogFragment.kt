/*
 * Confirmation dialog for deleting a page, which shares its view model with the preview fragment.
 */
package com.brivirel.scanner.camera.preview

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeletePageDialogFragment: DialogFragment() {

    val navArgs: DeletePageDialogArgs by navArgs()

    /**
     * The view model is scoped to the CameraDocumentPreviewFragment found through the activity, so
     * the dialog and that fragment see the same instance. If the fragment is not found,
     * requireNotNull throws when the view model is first used.
     */
    val previewViewModel: CameraDocumentPreviewViewModel by viewModel(
        ownerProducer = {
            requireNotNull(
                (activity as NavigatorActivity).findFragmentByClass(CameraDocumentPreviewFragment::class.java)
            )
        }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Scanner_MaterialDialog_Different_Alert
        ).apply {
            setTitle(R.string.title_delete_page)
            setMessage(R.string.description_delete_page)
            setPositiveButton(R.string.page_yes_delete, DialogButtonListener(this@DeletePageDialogFragment, 0))
            // Cancel only dismisses the dialog and leaves the view model untouched.
            setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()
    }
}
