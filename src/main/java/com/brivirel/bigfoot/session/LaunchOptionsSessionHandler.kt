/*
 * Stores the data of an external action event, as JSON, under "launch_options" in the session
 * context.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.marketing.ExternalActionEvent
import com.brivirel.bigfoot.util.BigFootUtils
import org.json.JSONException

/**
 * Handle event and save launch options to the session context
 */
internal class LaunchOptionsSessionHandler(private val localStorage: LocalSessionStore) : EventHandler {

    @Throws(JSONException::class)
    override fun onEvent(event: BigFootEvent) {
        if (event is ExternalActionEvent) {
            // Only actions flagged external are recorded; other events and non-external actions
            // leave the context unchanged.
            if (event.external) {
                localStorage.updateSessionContext(mapOf("launch_options" to BigFootUtils.toJsonString(BigFootUtils.bundleToMap(event.data))))
            }
        }
    }
}
