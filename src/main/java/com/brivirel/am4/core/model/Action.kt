package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext

/**
 * Base of every AM4 action that ActionDeserializer reads: id, type and the rule that gates it.
 */
@Keep
abstract class Action {
    abstract val id: String
    abstract val type: ActionType
    abstract val rule: Rule

    /**
     * Asked by ActionChooser after the rule holds; an action that needs nothing more can run.
     */
    open fun canBeExecuted(context: RuleContext): Boolean = true
}
