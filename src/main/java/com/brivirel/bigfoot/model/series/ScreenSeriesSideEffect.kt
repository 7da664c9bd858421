/*
 * Tracks when offer and reactivation screens are shown and closed, keeping one record per screen
 * kind in the series data. A shown event may first store its marketing context. The event type
 * then picks the record key. Shown events create the record, and closed events add a close date to
 * it. Events of other types stop after the marketing context step.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.ScreenClosed
import com.brivirel.bigfoot.model.events.ScreenEvent
import com.brivirel.bigfoot.model.events.ScreenShown
import com.brivirel.bigfoot.model.events.ScreenStateEvent
import com.brivirel.bigfoot.session.EventHandler
import com.brivirel.bigfoot.util.prefixKeys
import com.brivirel.bigfoot.model.events.validation.toISOString
import org.json.JSONObject

/**
 * ViewScreen Series
 */
internal class ScreenSeriesSideEffect(private val series: Series) : EventHandler {

    override fun onEvent(event: BigFootEvent) {
        if (event !is ScreenEvent) {
            // Do nothing for other events
            return
        }
        val data = event.screenData
        val isScreenShown = data is ScreenShown
        if (data is ScreenShown) {
            val context = data.marketingContext.prefixKeys()

            if (context.isNotEmpty()) {
                // Stored as a nested JSON object, and only when non-empty; a later shown event
                // with a non-empty context replaces it.
                series.data.put("marketing_context", JSONObject(context))
            }
        }
        // The key comes from the event type, not from the screen data, so shown and closed data of
        // one type share one record.
        val key = when (event.type) {
            BigFootEventType.REACTIVATION_SCREEN -> "reactivation_screen"
            BigFootEventType.OFFER_SCREEN -> "offer_screen"
            // Do nothing in other cases
            else -> return
        }

        // Only the first reactivation screen show event is recorded
        @Suppress("NAME_SHADOWING")
        var screenInfo = series.data.optJSONObject(key)
        if (screenInfo != null) {
            // Any shown event that passes this check replaces the stored record with a new
            // screen_id and shown_date.
            if ((event as ScreenStateEvent).eventType == BigFootEventType.REACTIVATION_SCREEN && isScreenShown) {
                return
            }
        }
        val date = event.timestamp
        when (data) {
            // First appearance
            is ScreenShown -> {
                screenInfo = JSONObject().apply {
                    put("screen_id", data.screenId)
                    put("shown_date", date.toISOString())
                }
            }

            // Append close date
            is ScreenClosed -> {
                // A close with no stored record starts from an empty object.
                if (screenInfo == null) {
                    screenInfo = JSONObject()
                }

                // The close date is added only when the stored screen_id equals this event's. For
                // the empty object above the stored id is absent, so no date is added unless the
                // event's id is also null.
                if (screenInfo.opt("screen_id") == data.screenId) {
                    screenInfo.put("closed_date", date.toISOString())
                }
            }
        }
        // The record is written back even when no close date was added, so a lone close with a
        // non-null id leaves an empty object under the key.
        series.data.put(key, screenInfo)
    }
}
