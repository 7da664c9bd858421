/*
 * Builds the rationale alert shown when sharing needs storage permission, with a Settings button
 * and a Cancel button whose clicks both go to DialogClickListener.
 */
package com.brivirel.scanner.export

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class StoragePermissionRationaleDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Scanner_MaterialDialog_Different_Alert
        )
        builder.setTitle(R.string.share_permission_title)
        builder.setMessage(R.string.share_permission_description)
        builder.setPositiveButton(
            R.string.settings, DialogClickListener(
            this, DEFAULT_ACTION
        )
        )
        // Any non-zero action makes the listener close the share sheet; 1 is simply one such
        // value.
        builder.setNegativeButton(
            android.R.string.cancel, DialogClickListener(
            this, 1
        )
        )
        return builder.create()
    }

    private companion object {

        const val DEFAULT_ACTION = 0
    }
}
