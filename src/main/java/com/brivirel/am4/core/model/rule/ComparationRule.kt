/*
 * The base for rules that reduce to a signed integer. Subclasses implement compare, and isValid
 * tests the sign of its result against comparation, so only the sign matters and not the size.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
abstract class ComparationRule : Rule() {
    abstract val comparation: Comparation
    abstract fun compare(context: RuleContext): Int

    override fun isValid(context: RuleContext): Boolean {
        val result = compare(context)
        return when (comparation) {
            Comparation.EQUAL -> result == 0
            Comparation.NOT_EQUAL -> result != 0
            Comparation.GREATER -> result > 0
            Comparation.GREATER_OR_EQUAL -> result >= 0
            Comparation.LESS -> result < 0
            Comparation.LESS_OR_EQUAL -> result <= 0
        }
    }
}
