/*
 * Turns a log-event action into a tracked analytics event and a rule update. evaluateRules decodes
 * the Base64 parameters and keeps the text in parameters. show attaches that text to the
 * CustomEvent and to the map passed to updateRules, so parameters appear only if evaluateRules ran
 * first. attachActivity shows immediately and then closes the activity.
 */
package com.brivirel.am4.action.display

import android.util.Base64
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.CustomEvent

/**
 * Implmementation of log event action display.
 */
class LogEventActionDisplay(
    val logEventAction: LogEventAction,
    val actionContext: ActionController
) : DisplayableAction, ActionMarker {

    override val action: Action
        get() = logEventAction

    var parameters: String? = null

    /**
     * A null or undecodable value leaves parameters null; example: "YWJj" becomes "abc".
     */
    override suspend fun evaluateRules(context: RuleContext) {
        parameters = logEventAction.parameters?.let {
            try {
                String(Base64.decode(logEventAction.parameters, Base64.DEFAULT))
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun attachActivity(activity: InAppActionActivity) {
        show()
        activity.closeAction()
    }

    override fun show() {
        val name = logEventAction.name
        val attachedEvent = CustomEvent(name).apply {
            parameters?.let { putNullableString("parameters", it) }
        }
        SessionManager.trackEvent(attachedEvent)

        // The rule map always carries the name, and carries parameters only when decoding produced
        // text.
        val parameters = mutableMapOf<String, String?>().apply {
            put("name", name)
            this@LogEventActionDisplay.parameters?.let { put("parameters", it) }
        }

        updateRules(actionContext.ruleContext, parameters)
    }
}
