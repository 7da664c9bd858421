/*
 * Records ad activity in a series' shared JSON data, one handler call per event. Every ad event
 * overwrites the ad type, mediation, ad unit and, if present, the marketing context. It then
 * stamps the event's time under the key that its ad info names. Impression revenue events are
 * stored separately, under the event's name. Series.dispatch creates this handler for each event
 * and calls it under the series lock.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.ad.AdEvent
import com.brivirel.bigfoot.model.events.ad.AdRequestAction
import com.brivirel.bigfoot.model.events.ad.Click
import com.brivirel.bigfoot.model.events.ad.Close
import com.brivirel.bigfoot.model.events.ad.Error
import com.brivirel.bigfoot.model.events.ad.Impression
import com.brivirel.bigfoot.model.events.ad.ImpressionRevenueEvent
import com.brivirel.bigfoot.session.EventHandler
import com.brivirel.bigfoot.util.prefixKeys
import com.brivirel.bigfoot.model.events.validation.toISOString
import org.json.JSONObject

internal class AdSeriesSideEffect(private val series: Series) : EventHandler {

    override fun onEvent(event: BigFootEvent) {
        val date = event.timestamp
        // Store ad event details in the series data
        if (event is AdEvent) {
            series.data.apply {
                // Each ad event overwrites these three keys, so the series keeps the values of the
                // latest ad event, not the first.
                put("ad_type", event.adType.name.lowercase())
                put("mediation", event.mediation)
                put("ad_unit", event.adUnit)

                event.marketingContext?.let {
                    val map = it.prefixKeys()
                    if (map.isNotEmpty()) {
                        // Stored as a serialized JSON string, unlike the screen handler, which
                        // stores a nested object under the same key.
                        put("marketing_context", JSONObject(map).toString())
                    }
                }

                // Each ad info kind writes under its own storeName, so a repeated kind, such as a
                // second click, replaces the earlier timestamp rather than adding one.
                when (val e = event.adInfo) {
                    is AdRequestAction -> {
                        put(e.storeName, date.toISOString())
                    }

                    is Impression -> {
                        // Only impressions update the network entry, so it reflects the latest
                        // impression.
                        put("network", e.network)
                        put(e.storeName, date.toISOString())
                    }

                    is Click -> {
                        put(e.storeName, date.toISOString())
                    }

                    is Close -> {
                        put(e.storeName, date.toISOString())
                    }

                    is Error -> {
                        // Errors keep code, info and time together as one JSON string, so a later
                        // error replaces the whole earlier record.
                        put(
                            e.storeName,
                            JSONObject().apply {
                                put("code", e.info.code)
                                put("info", e.info.info)
                                put("timestamp", date.toISOString())
                            }.toString()
                        )
                    }
                }
                // Else do nothing
            }
        }
        // Checked separately from the AdEvent branch; the payload and time are serialized into one
        // string under the event's own name.
        if (event is ImpressionRevenueEvent) {
            series.data.put(
                event.name,
                JSONObject().apply {
                    put("payload", event.payload)
                    put("timestamp", date.toISOString())
                }.toString()
            )
        }
    }
}
