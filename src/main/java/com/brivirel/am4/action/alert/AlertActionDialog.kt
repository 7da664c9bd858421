/*
 * Shows the session's current alert as an AppCompat AlertDialog. It mirrors the bottom sheet's
 * handling of handled and unhandled dismissals. The first button goes in the negative slot and the
 * second in the positive slot, each with an AlertButtonListener that gets 0 or 1. Button styles
 * are applied in onStart, once the dialog has created its buttons.
 */
package com.brivirel.am4.action.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivirel.am4.AttrIds
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionHandler

/**
 * Alert displayed as a dialog.
 */
class AlertActionDialog : DialogFragment(), AlertConfirmCallback {

    var actionDisplay: AlertActionHandler? = null
    /**
     * Only onConfirm sets this; onDismiss reads it to decide whether to close the activity.
     */
    var actionHandled: Boolean = false

    override fun onConfirm() {
        actionHandled = true
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        actionDisplay = ((SessionManager.session?.sessionActionController?.display as? AlertActionHandler))
        if (actionDisplay == null) {
            showsDialog = false
            dismiss()
        }
        val alertStyleOnTheme =
            try {
                ActionDialogUtils.resolveThemeAttribute(AttrIds.amAlertStyle)
            } catch (e: Exception) {
                0
            }
        val style =
            if (alertStyleOnTheme != 0) alertStyleOnTheme else R.style.Theme_AppCompat_DayNight_Dialog_Alert
        return AlertDialog.Builder(requireActivity(), style).apply {
            actionDisplay?.let {
                setTitle(it.title)
                setMessage(it.message)
                // A button is added only when its title is non-null.
                it.firstButtonTitle?.let { firstButtonText ->
                    setNegativeButton(firstButtonText, AlertButtonListener(this@AlertActionDialog, 0))
                }
                it.secondButtonTitle?.let { secondButtonText ->
                    setPositiveButton(secondButtonText, AlertButtonListener(this@AlertActionDialog, 1))
                }
            }
        }.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        (activity as? InAppActionActivity)?.apply {
            // The activity closes only when the alert was neither confirmed nor already finishing.
            if (!isFinishing && !actionHandled) {
                closeAction()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, and AlertDialog buttons exist only from then on. That is
        // why styling happens here and not in onCreateDialog.
        val dialog = dialog as AlertDialog? ?: return
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE) as Button
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE) as Button
        ActionDialogUtils.applyButtonStyle(positiveButton, actionDisplay?.secondButtonStyle)
        ActionDialogUtils.applyButtonStyle(negativeButton, actionDisplay?.firstButtonStyle)
    }
}
