/*
 * Handles each event by turning its data bundle into a map, then a JSON string, and saving that
 * under the "attribution" user property.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.BigFootUtils
import org.json.JSONException

/**
 * Saves the event's attribution into user properties
 */
internal class SessionAttributionWriter(
    private val storage: LocalSessionStore
) : EventHandler {

    /**
     * JSONException is declared, so conversion failures reach the caller.
     */
    @Throws(JSONException::class)
    override fun onEvent(event: BigFootEvent) {
        storage.saveUserProperties(
            mapOf("attribution" to BigFootUtils.toJsonString(BigFootUtils.bundleToMap(event.data)))
        )
    }
}
