/*
 * Keeps a stored JSON list of permission and state entries current, ignoring events that are not
 * PermissionEvent.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.TrackedEvent

internal class PermissionProcessor(
    private val storage: SessionStorage
) : EventSideEffect {

    override fun handle(event: TrackedEvent) {
        if (event !is PermissionEvent) return
        // Starts from an empty list when the key is absent or parseMaps returns null.
        val current = storage.getString(KEY_PERMISSIONS)
            ?.let { SessionJson.parseMaps(it)?.toMutableList() } ?: mutableListOf()
        // Removing earlier entries first keeps one entry per permission, so two events for it
        // leave only the second state.
        current.removeAll { it["permission"] == event.permission }
        current.add(mapOf("permission" to event.permission, "state" to event.state))
        val json = SessionJson.toJson(current)
        storage.put(mapOf(KEY_PERMISSIONS to json))
    }

    private companion object {
        const val KEY_PERMISSIONS = "permissions"
    }
}
