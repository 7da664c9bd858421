/*
 * Builds a ProgressDialog instead of an AlertDialog, so the base configureBuilder never runs and
 * subclasses configure the dialog through configureProgressDialog.
 */
package com.brivirel.ktandroid.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle

/**
 * Base indeterminate progress dialog fragment class.
 */
abstract class BaseProgressDialogFragment : AlertDialogFragment() {

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are required here, unlike the base class, which falls back to a bare dialog.
        val args = arguments ?: throw IllegalArgumentException("Required value was null.")
        val context: Context = requireContext()
        val progress: ProgressDialog =  when {
            args.containsKey("theme") -> ProgressDialog(context, args.getInt("theme"))
            else -> ProgressDialog(context)
        }
        configureProgressDialog(progress, args, savedInstanceState)
        return progress
    }

    /**
     * Configure progress dialog with texts and callbacks.
     * @param progress progress dialog to configure
     * @param args arguments
     */
    open fun configureProgressDialog(
        progress: ProgressDialog, args: Bundle, savedState: Bundle?
    ) {
        // A message resource wins over a plain message, while a title is set only from a resource
        // id.
        when {
            args.containsKey("msgRes") -> progress.setMessage(getText(args.getInt("msgRes")))
            args.containsKey("msg") -> progress.setMessage(args.getCharSequence("msg"))
        }
        if (args.containsKey("titleRes")) {
            progress.setTitle(getText(args.getInt("titleRes")))
        }
        // Defaults to not cancelable, the reverse of the base class default, and applies both to
        // outside touches and to the fragment's cancel handling.
        val cancelable = args.getBoolean("cancelable", false)
        progress.setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
    }

}
