package com.brivirel.ktandroid.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivirel.scanner.camera.CameraFragmentListener


/**
 * Base alert dialog fragment.
 */
abstract class AlertDialogFragment : DialogFragment() {
    /**
     * The camera screen's listener, whose screen gets its paused detection back in onDismiss.
     */
    var dismissListener: CameraFragmentListener? = null

    /**
     * Without arguments a plain dialog is returned and configureBuilder is never called.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()
        val args = arguments
        if (args != null) {
            val builder: AlertDialog.Builder = when {
                // The optional "theme" argument is a theme resource for the dialog.
                args.containsKey("theme") -> AlertDialog.Builder(context, args.getInt("theme"))
                else -> AlertDialog.Builder(context)
            }
            configureBuilder(builder, args, savedInstanceState)
            return builder.create()
        }else{
            return AlertDialog.Builder(context).create()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the listener reference is gone, so a later dismissal resumes nothing.
        dismissListener = null
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal. Nothing is resumed when no listener is set.
        dismissListener?.fragment?.resumeDetection()
    }

    /**
     * Configure builder with custom view,  actions and etc.
     * @param builder configuring builder
     * @param args arguments
     */
    open fun configureBuilder(builder: AlertDialog.Builder, args: Bundle, savedState: Bundle?) {
        when {
            // titleRes takes precedence over title.
            args.containsKey("titleRes") -> builder.setTitle(args.getInt("titleRes"))
            args.containsKey("title") -> builder.setTitle(args.getCharSequence("title"))
        }
        // Dialogs are cancelable unless the arguments set "cancelable" to false.
        setCancelable(args.getBoolean("cancelable", true))
    }

}
