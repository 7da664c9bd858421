/*
 * Groups related events under an id and a type, and collects their details in one shared JSON
 * object. dispatch tags each event with the series. Then, under a per-series lock, it picks a
 * side-effect handler from the series type and the event type and lets it write into data.
 * Equality and hashing use only id and type, so the collected data never affects identity.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import org.json.JSONObject
import timber.log.Timber

class Series(val id: String, val type: SeriesType) {
    /**
     * Shared, mutable record written by the side-effect handlers, which run under holder when
     * called through dispatch.
     */
    val data = JSONObject()

    // Serves as the lock for event processing
    val holder = Any()

    fun dispatch(event: BigFootEvent) {
        // Tagging happens outside the lock and before the handler runs, so the event carries this
        // series even if the handler fails.
        event.tags += this
        // Serializes the handlers for this series, since they read entries of data and then
        // rewrite them, as the purchase and screen handlers do.
        synchronized(holder) {
            try {
                // Call side effect handler
                when (type) {
                    SeriesType.OFFER -> {
                        // The offer series' side effect for the event's type.
                        when (event.type) {
                            // A fresh handler is built for each event; the handlers keep no state
                            // of their own beyond the series reference.
                            BigFootEventType.OFFER_SCREEN, BigFootEventType.REACTIVATION_SCREEN -> ScreenSeriesSideEffect(this)
                            BigFootEventType.PURCHASE -> PurchaseSeriesSideEffect(this)
                            BigFootEventType.BILLING -> BillingValidationSeriesSideEffect(this)
                            else -> null
                        }?.onEvent(event)
                    }

                    SeriesType.ADS -> {
                        (if (event.type == BigFootEventType.ADS) AdSeriesSideEffect(this) else null)?.onEvent(event)
                    }

                    // ONBOARDING and CUSTOM series only tag the event; no data is written.
                    SeriesType.ONBOARDING -> {
                        when (event.type) {
                            else -> {
                            }
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception from a handler is logged and swallowed, so dispatch does not throw
                // from this step, and data may be left partly written.
                Timber.tag("BigFoot").e(e, "Event series side effect processing error")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Series) return false
        // Two Series with the same id and type are equal even if their data differs.
        return id == other.id && type == other.type
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Series(id=$id, type=$type)"
    }
}
