/*
 * Holds an alert action, resolves its title, message and first two buttons against a rule context,
 * and shows the alert as a dialog or action sheet. evaluateRules must run before the resolved
 * properties hold anything. attachActivity then shows the dialog and calls updateRules.
 */
package com.brivirel.am4.action.display

import androidx.fragment.app.DialogFragment
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.alert.ActionSheetDialog
import com.brivirel.am4.action.alert.AlertActionDialog
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.Button
import com.brivirel.am4.core.model.rule.RuleContext

class AlertActionHandler(
    private val alert: AlertAction,
    private val context: ActionController
) : DisplayableAction {

    override val action: Action get() = alert

    /**
     * Each resolved property is written only by evaluateRules and stays null or empty until then.
     */
    var title: String? = null
        private set

    var message: String? = null
        private set

    var firstButtonTitle: String? = null
        private set
    var firstButtonStyle: Button.ButtonStyle? = null
        private set
    var firstButtonActions: List<Action> = listOf()
        private set

    var secondButtonTitle: String? = null
        private set
    var secondButtonStyle: Button.ButtonStyle? = null
        private set
    var secondButtonActions: List<Action> = listOf()
        private set

    override suspend fun evaluateRules(context: RuleContext) {
        // The first entry whose rule matches wins. With entries (rule false, Hi) and (rule true,
        // Hello), the title is Hello. If none match, it is null.
        title = alert.title.firstOrNull { it.rule.isCorrect(context) }?.value
        message = alert.message.firstOrNull { it.rule.isCorrect(context) }?.value


        val rule = context
        // Only buttons 0 and 1 are read, and further buttons are ignored. A missing button leaves
        // its title and style null and its actions empty.
        val firstButton = alert.buttons.getOrNull(0)
        firstButtonTitle = firstButton?.title?.firstOrNull { it.rule.isCorrect(rule) }?.value
        firstButtonStyle = firstButton?.style
        // Unlike titles, every action whose rule matches is kept, in list order.
        firstButtonActions = firstButton?.actions?.filter { it.rule.isCorrect(rule) } ?: emptyList()

        val secondButton = alert.buttons.getOrNull(1)
        secondButtonTitle = secondButton?.title?.firstOrNull { it.rule.isCorrect(rule) }?.value
        secondButtonStyle = secondButton?.style
        secondButtonActions = secondButton?.actions?.filter { it.rule.isCorrect(rule) } ?: emptyList()
    }

    /**
     * Nothing happens here; the alert only appears through attachActivity.
     */
    override fun show() {
    }

    override fun attachActivity(activity: InAppActionActivity) {
        val dialog: DialogFragment = when (alert.preferredStyle) {
            AlertAction.AlertStyle.ALERT -> AlertActionDialog()
            AlertAction.AlertStyle.ACTION_SHEET -> ActionSheetDialog()
        }

        // The dialog is shown on the activity's supportFragmentManager with the tag alertAction.
        // updateRules follows right away, without waiting for a button press.
        dialog.show(activity.supportFragmentManager, "alertAction")

        updateRules(context.ruleContext)
    }
}
