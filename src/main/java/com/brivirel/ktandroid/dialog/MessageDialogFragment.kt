/*
 * Adds a message to the action dialog from the first of msgRes, msg or msgProvider found in the
 * arguments.
 */
package com.brivirel.ktandroid.dialog

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

/**
 * AlertDialog with message.
 */
public class MessageDialogFragment : ActionsAlertDialogFragment() {

    override fun configureBuilder(
        builder: AlertDialog.Builder, args: Bundle,
        savedState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedState)
        // With none of the three keys the dialog has no message.
        when {
            args.containsKey("msgRes") -> builder.setMessage(args.getInt("msgRes"))
            args.containsKey("msg") -> builder.setMessage(args.getCharSequence("msg"))
            args.containsKey("msgProvider") -> {
                val provider = args.getParcelable<MessageProvider>("msgProvider")
                // A msgProvider key holding null fails with NullPointerException instead of
                // showing no message.
                if (provider == null) {
                    throw NullPointerException()
                } else {
                    builder.setMessage(provider.message)
                }
            }
        }
    }

}
