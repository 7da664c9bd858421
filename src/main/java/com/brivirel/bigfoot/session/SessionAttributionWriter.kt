package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import kotlin.jvm.internal.i_2
import org.json.JSONException

/**
 * Saves the event's attribution into user properties
 */
internal class SessionAttributionWriter(
    private val storage: LocalSessionStore
) : EventHandler {

    @Throws(JSONException::class)
    override fun onEvent(event: BigFootEvent) {
        storage.saveUserProperties(
            mapOf("attribution" to i_2.default_(event))
        )
    }
}
