package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionEvent

/**
 * Interface for displayable action
 */
interface DisplayableAction {
    /**
     * Action model
     */
    val action: Action

    /**
     * Method for showing action on UI
     */
    fun show()

    /**
     * Records the action as shown (the ACTION event that the action and timeout rules count) in the
     * rule context's campaign, with its variables.
     *
     * @param context rule context
     * @param variables rule variables
     */
    fun updateRules(context: RuleContext, variables: Map<String, Any?>? = null) {
        val event = ActionEvent(action, context.config?.id, context.campaign?.id, context.actionGroup?.id, context.spot.name)
        variables?.forEach { (key, value) -> event.putNullableString(key, value?.toString()) }
        SessionManager.processEvent(event)
    }

    /**
     * @param context rule context
     */
    suspend fun evaluateRules(context: RuleContext)

    /**
     * Links action with activity
     * @param activity activity that will be bound
     */
    fun attachActivity(activity: InAppActionActivity)
}
