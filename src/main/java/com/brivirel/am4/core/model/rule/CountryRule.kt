/*
 * Compares the user's country code from UserInfo with the configured country, using the string
 * comparison of StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.device.info.UserInfo

@Keep
class CountryRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val country: String
) : StringComparationRule() {
    override fun actualValue(context: RuleContext): String = UserInfo.getCountryCode()

    override val target: String
        get() = country
}
