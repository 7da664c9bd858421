/*
 * Collects analytics events into locally stored sessions and reports them as payloads over the
 * network. Callers use the companion's dispatch and tryStop, which launch work on the registered
 * tracker. Session start and finish events open or close a session in LocalSessionStore. Every
 * other event is saved and passed to the side-effect handler. Each save that reaches the store
 * ends by queuing a report through the shared limiter. A report builds the payload from the store,
 * sends it, hands the response back to the store and clears sent events on success. Events saved
 * while no session id exists wait in an in-memory queue until the next start drains them.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.configuration.BigFootSettings
import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.ConnectionEvent
import com.brivirel.bigfoot.model.events.FinishState
import com.brivirel.bigfoot.model.events.StartEvent
import com.brivirel.bigfoot.remote.BigFootRemote
import com.brivirel.bigfoot.remote.response.ErrorResponse
import com.brivirel.bigfoot.util.BigFootUtils
import com.brivirel.bigfoot.util.ExecutionBus
import com.brivirel.device.info.NetworkConnectivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

internal class BigFootSession : CoroutineScope {

    /**
     * Every report, whether from save or from mayStop, runs through this bus rather than being
     * called directly.
     */
    private val limiter = ExecutionBus(10)
    /**
     * Holds events saved while neither a passed nor a current session id exists; only start drains
     * it, so until a session opens they live only in memory.
     */
    private val pendingEvents = LinkedBlockingQueue<BigFootEvent>()
    private val okHttpClient by lazy { OkHttpClient() }
    private val remote by lazy { BigFootRemote(okHttpClient) }
    private val localStorage = LocalSessionStore()
    private val jobHolder = SessionChannelHolder(this)
    private val eventProcessor = EventSideEffectHandler(localStorage)
    //GAP private val storeHandler = SessionStoreHandler(localStorage)
    //GAP private val extraStoreHandler = SessionStoreHandler(localStorage)
    //GAP private val stateHolder = com.google.android.material.shape.e_2()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Send collected events payload
     */
    private suspend fun reportInternal(includeAll: Boolean) {
        try {
            Timber.tag("BigFoot").d("Payload report started")
            // Reporting is skipped whenever the companion flag is true, before the network check
            // or payload build.
            if (isEnabled) {
                Timber.tag("BigFoot").d("Reporting was muted")
                return
            }
            if (!NetworkConnectivity.isNetworkAvailable()) {
                Timber.tag("BigFoot").w("No network connection - unable to report payload")
                return
            }
            // The payload is built on the default dispatcher; a null payload means there is nothing to
            // send, so the report ends here.
            val payload = BigFootUtils.default {
                localStorage.buildPayload(includeAll)
            } ?: return
            val response = remote.sendPayload(payload)
            BigFootUtils.io {
                // The store sees the response whether or not it succeeded, and before any sent
                // events are cleared.
                localStorage.handleResponse(response)
            }
            if (response.isSuccessful) {
                BigFootUtils.io {
                    // Events are cleared only after a successful response; on failure this method
                    // leaves them in place.
                    localStorage.clearSentEvents(payload)
                }
                Timber.tag("BigFoot").d("Payload report finished")
            } else {
                var errorResponse: ErrorResponse? = null
                try {
                    // A missing or unparsable error body leaves errorResponse null, so the log
                    // then shows null as the error.
                    errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                } catch (e: Exception) {
                    // ignore
                }
                Timber.tag("BigFoot").e("Payload report error ${errorResponse?.error}")
            }
        } catch (e: Exception) {
            Timber.tag("BigFoot").e(e, "Payload report error")
        }
    }

    private suspend fun stopInternal(events: List<BigFootEvent>) {
        try {
            val holder = jobHolder
            // The channel is closed only while running, and both fields are reset so a later check
            // sees it stopped.
            if (holder.running) {
                holder.channel?.close(null)
                holder.channel = null
                holder.running = false
            }
            // The finish events are saved under the current session id before the store stops the
            // session.
            save(localStorage.currentSessionId, events)
            localStorage.stopSession()
            Timber.tag("BigFoot").d("Sessions stopped")
        } catch (e: Exception) {
            Timber.tag("BigFoot").e(e, "Stop session error")
        }
    }

    /**
     * Save events for work with it later
     */
    suspend fun save(
        sessionId: String?,
        events: List<BigFootEvent>
    ) {
        try {
            // A failure while formatting the events for the log aborts the whole save.
            Timber.tag("BigFoot").d("Event local saving: ${events.joinToString(", ") { it.toString() }}")
        } catch (e: Exception) {
            Timber.tag("BigFoot").e(e, "Events saving exception")
            return
        }
        try {
            // Example: event() passes a null id, so before any session has started, with no
            // current id in the store, the event is queued here and no report is triggered.
            if (sessionId == null && localStorage.currentSessionId == null) {
                pendingEvents.addAll(events)
                Timber.tag("BigFoot").d("Session is not ready yet - save pending events")
                return
            } else {
                localStorage.saveEvents(sessionId, events)
                eventProcessor.process(events)
            }
        } catch (e: Exception) {
            Timber.tag("BigFoot").e(e, "Events saving exception")
            return
        }
        try {
            // A single session-type event in the batch makes the report include everything stored,
            // as mayStop always does.
            val includeAll = events.any(BigFootEvent::isSessionEvent)
            limiter.execute {
                reportInternal(includeAll)
            }
        } catch (e: Exception) {
            Timber.tag("BigFoot").e(e, "Events saving exception")
        }
    }

    /**
     * Opens a new session and saves its start events, with the events that came before any session.
     */
    suspend fun start(events: List<BigFootEvent>) {
        try {
            val session = BigFootUtils.io { localStorage.startSession() }
            // Pending events are appended after the start events; if startSession yields null and
            // the store has no current id, save puts the whole combined list back in the pending
            // queue.
            val pending = ArrayList<BigFootEvent>().also { pendingEvents.drainTo(it) }
            save(session?.id, events + pending)
        } catch (e: Exception) {
            Timber.tag("BigFoot").e(e, "Start session error")
        }
    }

    suspend fun stop(events: List<BigFootEvent>) = stopInternal(events)

    suspend fun event(event: BigFootEvent) = save(null, listOf(event))

    /**
     * The app may leave the foreground: everything stored is reported.
     */
    suspend fun mayStop() = limiter.execute { reportInternal(true) }

    companion object {
        /**
         * Reading it before assignment throws, as for any lateinit property.
         */
        lateinit var settings: BigFootSettings

        /**
         * Set from the config's mute flag: while true, payloads are not reported.
         */
        @JvmField
        var isEnabled: Boolean = false

        @JvmField
        var tracker: BigFootSession? = null

        @JvmStatic
        fun dispatch(event: BigFootEvent) {
            // Nothing is dispatched until a tracker is assigned.
            val current = tracker ?: return
            // Session events are routed only by their ConnectionEvent storeIdentifier; one that is
            // not a ConnectionEvent, or whose identifier is neither StartEvent nor FinishState, is
            // dropped.
            if (event.type == BigFootEventType.SESSION) {
                val state = (event as? ConnectionEvent)?.storeIdentifier
                if (state is StartEvent) {
                    current.launch { current.start(listOf(event)) }
                } else if (state is FinishState) {
                    current.launch { current.stop(listOf(event)) }
                }
            } else {
                current.launch { current.event(event) }
            }
        }

        @JvmStatic
        fun tryStop() {
            val current = tracker ?: return
            current.launch { current.mayStop() }
        }
    }
}
