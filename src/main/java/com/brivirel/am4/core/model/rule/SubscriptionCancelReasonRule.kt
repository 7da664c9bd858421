package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

/**
 * Checks subscription cancel reason string value.
 *
 * @param reason Subscription cancel reason string value.
 */
@Keep
class SubscriptionCancelReasonRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val reason: String
) : StringComparationRule() {

    /**
     * Read from storage under this key. A null result passes only a NOT_EQUAL comparation.
     */
    override fun actualValue(context: RuleContext): String? =
        context.storage.getUserProperty("subscription_cancel_reason")

    override val target: String
        get() = reason
}
