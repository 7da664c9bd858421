/*
 * Shows a rationale dialog for the storage read permission. The positive button hands off to the
 * view model shared with the library screen, which opens the settings, and the negative button
 * only closes the dialog.
 */
package com.brivirel.scanner.library

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StorageReadPermissionRationaleDialogFragment : DialogFragment() {

    // Shared with the LibraryFragment shown by the hosting activity
    private val viewModel: ImagesImportViewModel by sharedViewModel(owner = {
        val libraryFragment = (activity as NavigatorActivity)
            .findFragmentByClass(LibraryFragment::class.java)
        requireNotNull(libraryFragment)
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Alert).run {
            setTitle(R.string.share_permission_title)
            setMessage(R.string.share_permission_description)
            setPositiveButton(R.string.settings) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The dialog is closed before the settings are opened, so it is not still showing
                // when the user returns.
                viewModel.openSettings()
            }
            setNegativeButton(android.R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            create()
        }
    }
}
