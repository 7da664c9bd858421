/*
 * Reads not-yet-reported events from the local session database, drops custom events whose name is
 * on a remote blacklist, and drives session updates from a tick channel. trackEvents calls update
 * once per tick of eventChannel. update asks the session tracker for an events update, or for a
 * full session update when forceSessionUpdate is set. With config null no event is filtered, and
 * with eventChannel null tracking does nothing.
 */
package com.brivirel.am4.core

import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.model.BlackList
import com.brivirel.am4.core.local.parseEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber

class AmEventsTracker(
    val database: LocalSessionManager,
    val sessionTracker: AmSessionTracker
) {

    var config: Lazy<BlackList?>? = null

    var eventChannel: ReceiveChannel<Unit>? = null
    var forceSessionUpdate = false
    @Volatile
    var updating = false

    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    suspend fun update() {
        if (!forceSessionUpdate) {
            sessionTracker.updateEvents()
        } else {
            Timber.tag("AppMessages4G").d("Force session info updating")
            sessionTracker.updateSession()
            // Cleared after use, so setting the flag forces exactly one full session update before
            // updates return to events only.
            forceSessionUpdate = false
        }
    }

    // Custom events whose name matches an entry of the remote blacklist are not reported
    fun isAllowed(event: EventEntity): Boolean {
        val conf = config
        return when {
            conf == null -> true
            event.type == EventType.CUSTOM -> {
                val eParams = parseEventData(event.data)
                val name = eParams["name"]
                // A case-insensitive match against each remote entry; a missing name never
                // matches, and a null blacklist or remote list also lets the event through.
                val bannedEvent = conf.value?.remote?.find {
                    it.equals(name, true)
                }
                bannedEvent == null
            }
            else -> true
        }
    }

    fun collectNotReportedEvents(): List<EventEntity> {
        val events = database.database.getEventDao().getNotReportedEvents()
        if (events.isEmpty()) {
            return emptyList()
        }
        Timber.tag("AppMessages4G").d("Not reported events collected: size = ${events.size}")
        return events.filter { isAllowed(it) }.also {
            Timber.tag("AppMessages4G").d("Not reported events filtered: size = ${it.size}")
        }
    }


    /** Sends the session's events at each tick of [eventChannel] until it is cancelled. */
    suspend fun trackEvents() {
        // Returns at once when no channel is set and ends when the channel is closed.
        for (tick in eventChannel ?: return) update()
    }
}
