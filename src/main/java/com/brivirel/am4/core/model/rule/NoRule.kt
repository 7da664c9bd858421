/*
 * A rule that always evaluates to false and logs that result with the campaign id.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class NoRule(override val type: RuleType) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        logRule(type, "actual: $type, always invalid", context.campaign?.id)
        return false
    }
}
