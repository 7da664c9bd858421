package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.ad.AdEvent
import com.brivirel.bigfoot.model.events.ad.AdRequestAction
import com.brivirel.bigfoot.model.events.ad.ClickEvent
import com.brivirel.bigfoot.model.events.ad.CloseEvent
import com.brivirel.bigfoot.model.events.ad.ErrorEvent
import com.brivirel.bigfoot.model.events.ad.ImpressionEvent
import com.brivirel.bigfoot.model.events.ad.ImpressionRevenueEvent
import com.brivirel.bigfoot.session.EventHandler
import com.brivirel.bigfoot.util.prefixKeys
import com.bumptech.glide.c_2
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.d0
import org.json.JSONObject

internal class AdSeriesSideEffect(private val series: Series) : EventHandler {

    /**
     * The two type checks are independent, so an event matching both writes both entries.
     */
    override fun onEvent(event: BigFootEvent) {
        // This one timestamp is reused for every date written below.
        val date = event.timestamp
        // Store ad event details in the series data
        if (event is AdEvent) {
            series.data.apply {
                put("ad_type", c_2.while_(event.adType))
                put("mediation", event.mediation)
                put("ad_unit", event.adUnit)

                // marketing_context is written only when the prefixed map is non-empty; otherwise
                // any earlier value stays.
                event.marketingContext?.let {
                    val map = it.prefixKeys()
                    if (map.isNotEmpty()) {
                        put("marketing_context", i_2.for_(map))
                    }
                }

                // Each action writes under its own storeName, so a repeated action overwrites its
                // earlier entry. Other adInfo types add only the common fields.
                when (val e = event.adInfo) {
                    is AdRequestAction -> {
                        put(e.storeName, d0.class_(date))
                    }

                    is ImpressionEvent -> {
                        // Only impressions record the network.
                        put("network", e.network)
                        put(e.storeName, d0.class_(date))
                    }

                    is ClickEvent -> {
                        put(e.storeName, d0.class_(date))
                    }

                    is CloseEvent -> {
                        put(e.storeName, d0.class_(date))
                    }

                    is ErrorEvent -> {
                        // The error is stored as a JSON string, not a nested object.
                        put(
                            e.storeName,
                            JSONObject().apply {
                                i_2.throws_(this, "code", e.info.code)
                                i_2.throws_(this, "info", e.info.message)
                                i_2.throws_(this, "timestamp", d0.class_(date))
                            }.toString()
                        )
                    }
                }
                // Else do nothing
            }
        }
        if (event is ImpressionRevenueEvent) {
            // Keyed by event.name, so a later revenue event with the same name replaces the
            // earlier one.
            series.data.put(
                event.name,
                JSONObject().apply {
                    i_2.throws_(this, "payload", event.payload)
                    i_2.throws_(this, "timestamp", d0.class_(date))
                }.toString()
            )
        }
    }
}
