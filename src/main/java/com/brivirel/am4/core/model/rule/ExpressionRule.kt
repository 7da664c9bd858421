/*
 * Combines child rules under one logical condition, evaluating each through isCorrect so a child
 * that throws counts as false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class ExpressionRule(
    override val type: RuleType,
    val condition: Condition,
    val rules: List<Rule>
) : Rule() {

    override fun isValid(context: RuleContext) : Boolean {
        logRule(type, "Expression started: actual: $type, condition: $condition", context.campaign?.id)

        // An empty rules list gives true for AND and NOT and false for OR; evaluation stops at the
        // first child that settles the result.
        return when (condition) {
            Condition.AND -> rules.all { it.isCorrect(context) }
            Condition.OR -> rules.any { it.isCorrect(context) }
            Condition.NOT -> rules.none { it.isCorrect(context) }
        }.also {
            logRule(type, "Expression finished. Actual: $type, condition: $condition, result:$it", context.campaign?.id)
        }
    }
}
