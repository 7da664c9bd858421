/*
 * Adds up to three dialog buttons (positive, negative and neutral) from the arguments, on top of
 * the base title and cancelable setup, and reports each button click to the listener.
 */
package com.brivirel.ktandroid.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

/**
 * AlertDialog with actions. Managed by [ActionClickListener].
 */
abstract class ActionsAlertDialogFragment : AlertDialogFragment() {

    /**
     * Dialog clicks listener.
     */
    var listener: ActionClickListener? = null

    override fun configureBuilder(
        builder: AlertDialog.Builder,
        args: Bundle,
        savedState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedState)
        // One listener serves all buttons, and which is the DialogInterface button constant;
        // listener is read at click time, so it can be set after the dialog is built, and with
        // none set a click only closes the dialog.
        val clickListener = DialogInterface.OnClickListener { _, which -> listener?.onActionSelected(this, which) }
        when {
            // For each button a resource id key wins over its text key; with neither key that
            // button is left out.
            args.containsKey("btnPositiveRes") -> builder.setPositiveButton(
                args.getInt("btnPositiveRes"),
                clickListener
            )

            args.containsKey("btnPositive") -> builder.setPositiveButton(
                args.getCharSequence("btnPositive"),
                clickListener
            )
        }
        when {
            args.containsKey("btnNegativeRes") -> builder.setNegativeButton(
                args.getInt("btnNegativeRes"),
                clickListener
            )

            args.containsKey("btnNegative") -> builder.setNegativeButton(
                args.getCharSequence("btnNegative"),
                clickListener
            )
        }
        when {
            args.containsKey("btnNeutralRes") -> builder.setNeutralButton(
                args.getInt("btnNeutralRes"),
                clickListener
            )

            args.containsKey("btnNeutral") -> builder.setNeutralButton(
                args.getCharSequence("btnNeutral"),
                clickListener
            )
        }
    }
}
