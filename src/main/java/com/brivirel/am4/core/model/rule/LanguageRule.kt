/*
 * Supplies the device language from UserInfo as the actual value and language as the target for
 * the StringComparationRule check.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.UserInfo

@Keep
class LanguageRule(
    override val type: RuleType, override val comparation: Comparation, val language: String
) : StringComparationRule() {
    override fun actualValue(context: RuleContext): String? = UserInfo.getLanguage()

    override val target: String get() = language

}
