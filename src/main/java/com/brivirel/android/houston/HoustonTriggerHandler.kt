/*
 * Handles trigger ids parsed as houston-scheme URIs. For the redistribute host it launches a
 * redistribution on the engine's scope, and it logs any other host.
 */
package com.brivirel.android.houston

import android.net.Uri
import com.brivirel.android.trigger.Trigger
import kotlinx.coroutines.launch
import timber.log.Timber

/** Trigger handler which handles special triggers defined by Houston. */
internal class HoustonTriggerHandler(
    private val engine: HoustonEngine
) : Trigger {

    override fun handleTrigger(triggerId: String, attributes: Map<*, *>?) {
        val uri = Uri.parse(triggerId)
        // Triggers with any other scheme are ignored.
        if (uri.scheme != "houston") return //Not our trigger process.
        Timber.tag("Houston").i("Internal trigger handled by houston")
        when (uri.host) {
            "redistribute" -> {
                // handleTrigger returns at once; redistribution runs asynchronously with
                // attributes, possibly null.
                engine.scope.launch {
                    engine.redistribute(attributes)
                }
            }
            else -> Timber.tag("Houston").i("Unknown internal trigger: ${uri.host}")
        }
    }
}
