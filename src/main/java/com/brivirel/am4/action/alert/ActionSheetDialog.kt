/*
 * Shows the session's current alert as a bottom sheet, with a title, a message and up to two
 * buttons whose clicks go to a ClickDispatcher. The content comes from the AlertActionHandler that
 * the session's action controller exposes as its display. The sheet style is chosen in onCreate,
 * before any view exists. actionHandled separates two cases: a dismissal confirmed by
 * InAppActionActivity.loadCurrentAction through onConfirm, and any other dismissal. Only the
 * second closes the hosting InAppActionActivity.
 */
package com.brivirel.am4.action.alert

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brivirel.am4.AttrIds
import com.brivirel.am4.LayoutIds
import com.brivirel.am4.SessionManager
import com.brivirel.am4.StyleIds
import com.brivirel.am4.ViewIds
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionHandler
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listeners.ClickDispatcher

/**
 * Alert displayed as bottom sheet.
 */
class ActionSheetDialog : BottomSheetDialogFragment(), AlertConfirmCallback {

    companion object {
        const val NO_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme attribute that resolves to 0, or a lookup that throws, both become NO_STYLE, so
        // StyleIds.AmBottomSheetStyle is used.
        val bottomSheetStyleFromTheme = try {
            ActionDialogUtils.resolveThemeAttribute(AttrIds.amBottomSheetAlertStyle)
        } catch (e: Exception) {
            NO_STYLE
        }
        setStyle(
            STYLE_NORMAL,
            if (bottomSheetStyleFromTheme != NO_STYLE) bottomSheetStyleFromTheme else StyleIds.AmBottomSheetStyle
        )
    }

    var actionDisplay: AlertActionHandler? = null
    /**
     * Only onConfirm sets this; onDismiss reads it to decide whether to close the activity.
     */
    var actionHandled: Boolean = false

    override fun onConfirm() {
        actionHandled = true
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        actionDisplay = ((SessionManager.session?.sessionActionController?.display as? AlertActionHandler))
        if (actionDisplay == null) {
            // With no alert handler, dialog showing is turned off and the fragment dismisses
            // itself without inflating a view.
            showsDialog = false
            dismiss()
            return null
        }
        val view = inflater.inflate(LayoutIds.layout_action_sheet_dialog, container, false)

        // A null title or message is shown as empty text.
        view.findViewById<TextView>(ViewIds.tvTitle).text = actionDisplay?.title ?: ""
        view.findViewById<TextView>(ViewIds.tvMessage).text = actionDisplay?.message ?: ""

        actionDisplay?.apply {
            // Each button is made visible and wired only when its title is non-null; otherwise the
            // layout's own state is kept.
            firstButtonTitle?.let {
                view.findViewById<Button>(ViewIds.btnLeft).apply {
                    visibility = View.VISIBLE
                    text = it
                    ActionDialogUtils.applyButtonStyle(this, firstButtonStyle)
                    // The dispatcher receives this fragment, the button's action list (empty when
                    // the handler has none) and the value 10.
                    setOnClickListener(
                        ClickDispatcher(
                            this@ActionSheetDialog,
                            firstButtonActions ?: emptyList<Any>(),
                            10
                        )
                    )
                }
            }
            secondButtonTitle?.let {
                val rightButton = view.findViewById<Button>(ViewIds.btnRight)
                val style: ButtonStyle? = secondButtonStyle
                rightButton.apply {
                    visibility = View.VISIBLE
                    text = it
                    ActionDialogUtils.applyButtonStyle(this, style)
                    setOnClickListener(
                        ClickDispatcher(
                            this@ActionSheetDialog,
                            secondButtonActions ?: emptyList<Any>(),
                            10
                        )
                    )
                }
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        (activity as? InAppActionActivity)?.apply {
            // Skipping closeAction while the activity is already finishing avoids posting another
            // finish task. Skipping it once the alert was confirmed keeps the activity open for
            // the next action.
            if (!isFinishing && !actionHandled) {
                closeAction()
            }
        }
        super.onDismiss(dialog)
    }
}
