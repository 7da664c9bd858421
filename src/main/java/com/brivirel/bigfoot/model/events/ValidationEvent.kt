/*
 * Builds a BILLING event from a validation report and a billing user, named "validation_" plus the
 * lowercase source status. It stores the status, the entitlements and the purchases as lists of
 * their param strings. It also stores the payment processors as JSON.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.ValidationReport
import com.brivirel.bigfoot.util.BigFootUtils

class ValidationEvent internal constructor(
    val validation: ValidationReport,
    val paymentInfo: BigFootBillingUser
) : BigFootEvent("validation_" + validation.sourceStatus.name.lowercase()) {

    override fun getType() = BigFootEventType.BILLING

    init {
        putNullableString("status", validation.sourceStatus.name.lowercase())

        val subStrings = validation.entitlements.map { it.params().toString() }
        putNullableString("subscriptions", subStrings.toString())

        val purchaseStrings = validation.purchases.map { it.params().toString() }
        putNullableString("purchases", purchaseStrings.toString())

        // When the processor map is null, payment_account is stored as null instead of JSON.
        val processors = paymentInfo.toProcessorsMap()
        putNullableString(
            "payment_account",
            if (processors != null) BigFootUtils.toJsonString(processors) else null
        )
    }
}
