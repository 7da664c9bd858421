/*
 * Shows an alert that cannot be cancelled, with the disabled-document message and one OK button
 * whose click is handled by DismissDialogListener(9).
 */
package com.brivirel.scanner.password

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.DismissDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DisabledDocDialogFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Scanner_MaterialDialog_Different_Confirm
        ).apply {
            // Cancelable is set on the DialogFragment, not the builder, so a back press or an
            // outside touch does not dismiss it.
            this@DisabledDocDialogFragment.setCancelable(false)
            setMessage(R.string.disbled_doc)
            setPositiveButton(R.string.ok, DismissDialogListener(9))
        }.create()
    }
}
