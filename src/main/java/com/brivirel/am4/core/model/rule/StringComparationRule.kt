/*
 * Base for rules that hold when a string read from the RuleContext matches a fixed target. isValid
 * gets the subclass's actual value, logs it with the target and comparation, then compares them
 * ignoring case. Only EQUAL and NOT_EQUAL are supported; any other comparation throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import timber.log.Timber

/**
 * A checker for [RuleContext] with support of [String] data comparators.
 */
@Keep
abstract class StringComparationRule : Rule() {

    abstract val comparation: Comparation
    abstract val target: String

    /**
     * Provides [String] real value based on rule type.
     */
    abstract fun actualValue(context: RuleContext): String?

    override fun isValid(context: RuleContext): Boolean {
        val actualValue = actualValue(context)

        logRule(
            type = type,
            info = "actual: $actualValue, required: $target, comparation: $comparation",
            campaignId = context.campaign?.id,
        )

        return when (comparation) {
            // A null actual value never equals the non-null target, so EQUAL fails and NOT_EQUAL
            // passes.
            Comparation.EQUAL -> actualValue.equals(target, true)

            Comparation.NOT_EQUAL -> !actualValue.equals(target, true)

            else -> {
                val message =
                    "Unexpected comparation type: ${comparation.name} in rule ${javaClass.canonicalName}. Rules processing interrupted."
                Timber.tag("AppMessages4G").d(message)
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }
}
