/*
 * A rule that logs its type and reports valid for every context.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class AnyRule(
    override val type: RuleType
) : Rule() {
    override fun isValid(context: RuleContext) = this.run {
        logRule(type, "actual: $type, always valid", context.campaign?.id)
        true
    }
}
