/*
 * Shows a progress layout on a transparent-backed dialog and runs dismissCallback whenever the
 * dialog is dismissed.
 */
package com.brivirel.scanner.rewarded

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.appcompat.R
import android.content.DialogInterface

class IndeterminateProgressDialogFragment : DialogFragment() {

    /**
     * Kept only in memory, so after recreation it stays null until an owner assigns it again.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireNotNull(this.context)
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)

        // Missing arguments or a missing key both leave the dialog cancelable.
        val cancelable = arguments?.getBoolean(KEY_CANCELABLE) ?: true
        builder.setCancelable(cancelable)
            .setView(com.brivirel.scanner.app.R.layout.fragment_indeterminate_progress_dialog)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    companion object {

        private const val KEY_CANCELABLE = "cancelable"

    }

}
