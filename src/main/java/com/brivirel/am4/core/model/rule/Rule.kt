/*
 * Sealed base of all rules: subclasses implement isValid, and callers use isCorrect, which turns
 * any Exception thrown during evaluation into false and logs the rule type and campaign id.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import timber.log.Timber

@Keep
sealed class Rule {

    abstract val type: RuleType

    abstract fun isValid(context: RuleContext): Boolean

    fun isCorrect(context: RuleContext) : Boolean {
        return try {
            isValid(context)
        } catch (ex: Exception) {
            val campaign = context.campaign?.run { "campaign: $id" } ?: ""
            Timber.tag("AppMessages4G")
            Timber.d("   Rule: {$type}  [Error occurred - result is false. $campaign]")
            false
        }
    }
}
