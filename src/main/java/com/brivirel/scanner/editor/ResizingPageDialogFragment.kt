/*
 * A confirmation dialog shown before a crop or rotation removes overlays. onCreate reads the drop
 * mode from navigation arguments and fetches the matching view model from another screen's store.
 * onCreateDialog chooses title and message by that mode. onDismiss then resumes or pauses editing
 * based on confirmOnDismiss, so onCreate must run before either of them.
 */
package com.brivirel.scanner.editor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.brivirel.scanner.camera.preview.DialogButtonListener
import com.brivirel.scanner.camera.preview.DismissDialogListener
import com.brivirel.scanner.editor.crop.CropFragment
import com.brivirel.scanner.editor.crop.CropViewModel
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ResizingPageDialogFragment : DialogFragment() {

    private val navArgs: ResizingPageDialogFragmentArgs by navArgs()

    /**
     * Assigned in onCreate only for the Crop and Rotating modes, and read in onDismiss.
     */
    private lateinit var viewModel: PreviewActions

    /**
     * The default is replaced in onCreate by the navigation argument.
     */
    private var dropMode = OverlayDropMode.Rotating
    /**
     * Read at dismissal: true resumes editing, false pauses it.
     */
    var confirmOnDismiss: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dropMode = navArgs.dropMode
        when (dropMode) {
            OverlayDropMode.Crop -> {
                // View model is taken from the crop screen's store
                viewModel = getViewModel<CropViewModel>(null, {
                    // Throws if the host activity is not a NavigatorActivity or holds no
                    // CropFragment.
                    requireNotNull(
                        (activity as NavigatorActivity).findFragmentByClass(CropFragment::class.java)
                    )
                })
            }
            OverlayDropMode.Rotating -> {
                // Throws IllegalStateException when the fragment manager has no primary navigation
                // fragment.
                val owner = requireNotNull(parentFragmentManager.primaryNavigationFragment)
                // The owner's type decides which view model class is fetched from its store.
                viewModel = if (owner is CameraDocumentPreviewFragment) {
                    getViewModel<CameraDocumentPreviewViewModel>(null, { owner })
                } else {
                    getViewModel<DocumentPreviewViewModel>(null, { owner })
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is created lazily, on first access in the return statement.
        val dialogBuilder by lazy {
            MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Confirm)
        }
        val (titleResId, bodyResId) = when(dropMode) {
            OverlayDropMode.Crop -> R.string.resizing_document to R.string.remove_overlays_after_crop_alert
            OverlayDropMode.Rotating -> R.string.rotating_document to R.string.remove_overlays_after_rotate_alert
        }
        return dialogBuilder
            .setTitle(titleResId)
            .setMessage(bodyResId)
            .setPositiveButton(
                android.R.string.ok,
                DialogButtonListener(this, 2)
            )
            .setNegativeButton(
                android.R.string.cancel,
                DismissDialogListener(2)
            )
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whichever button or action closed the dialog.
        if (confirmOnDismiss) viewModel.resumeEditing() else viewModel.pauseEditing()
    }
}
