package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.ValidationEvent
import com.brivirel.bigfoot.session.EventHandler
import com.bumptech.glide.c_2
import kotlin.jvm.internal.i_2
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

        // Each validation event replaces billing_validation wholesale, stored as a JSON string.
        series.data.put(
            "billing_validation",
            JSONObject().apply {
                val validation = event.validation
                i_2.throws_(this, "status", c_2.while_(validation.sourceStatus))
                // Each entitlement is reduced to the string form of its params.
                i_2.throws_(
                    this,
                    "subscriptions",
                    i_2.if_(validation.entitlements.map { it.params().toString() })
                )
                i_2.throws_(
                    this,
                    "purchases",
                    i_2.if_(validation.purchases.map { it.params().toString() })
                )
            }.toString()
        )
    }
}
