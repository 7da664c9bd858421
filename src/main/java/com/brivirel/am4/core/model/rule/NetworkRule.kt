/*
 * Supplies the stored user property adjust_network, which may be null, as the actual value and
 * network as the target for StringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class NetworkRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val network: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String? {
        return context.storage.getUserProperty("adjust_network")
    }

    override val target: String get() = network

}
