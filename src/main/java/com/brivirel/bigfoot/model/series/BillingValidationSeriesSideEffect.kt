/*
 * Stores the latest billing validation result in the series data as one serialized JSON string,
 * replacing any earlier result.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.ValidationEvent
import com.brivirel.bigfoot.session.EventHandler
import com.brivirel.bigfoot.model.events.validation.toJSON
import org.json.JSONObject

/**
 * Billing validation series side effect
 */
internal class BillingValidationSeriesSideEffect(private val series: Series) : EventHandler {

    override fun onEvent(event: BigFootEvent) {
        if (event !is ValidationEvent) {
            // Do nothing for other events
            return
        }

        // Each validation event replaces the whole billing_validation entry; nothing from earlier
        // validations is merged.
        series.data.put(
            "billing_validation",
            JSONObject().apply {
                val validation = event.validation
                putOpt("status", validation.sourceStatus.name.lowercase())
                // putOpt skips null values. Each entitlement and purchase is first reduced to the
                // string form of its params, and toJSON then converts the list.
                putOpt(
                    "subscriptions",
                    validation.entitlements.map { it.params().toString() }.toJSON()
                )
                putOpt(
                    "purchases",
                    validation.purchases.map { it.params().toString() }.toJSON()
                )
            }.toString()
        )
    }
}
