/*
 * Passes when the stored user property inapp_purposes, a JSON array of strings, contains the
 * required purpose.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class InAppPurposeRule(override val type: RuleType, val purpose: String) : Rule() {
    override fun isValid(context: RuleContext) : Boolean {
        val purposes = context.storage.getUserProperty("inapp_purposes")
        logRule(type, "actual: " + purposes + ", required: " + this.purpose, context.campaign?.id)
        val dataRawType = object : TypeToken<List<String>>() {}.type
        // Gson parse errors propagate to Rule.isCorrect, which reports the rule as false.
        return Gson().fromJson<List<String>>(purposes, dataRawType).contains(this.purpose)
    }
}
