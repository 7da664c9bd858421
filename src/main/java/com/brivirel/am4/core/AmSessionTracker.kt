/*
 * Keeps a user session in step between a local store and a remote service. startSession,
 * updateInternal and stopInternal each change the local session first, build a SessionRequest
 * holding the current session, the stored user properties and older unreported sessions, and send
 * it only when the network is available. saveEvent writes single events to the local database, and
 * startEventsTracker arms a ticker and launches the events tracker's loop in its own scope. The
 * events tracker's updating flag, channel and config are shared state: they are set here when
 * tracking starts and cleared when the session stops.
 */
package com.brivirel.am4.core

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.model.BlackList
import com.brivirel.am4.core.remote.AmRemote
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.core.remote.response.StartSessionResponse
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.withDefault
import com.brivirel.am4.util.withIo
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.NetworkConnectivity
import com.brivirel.am4.core.local.parseEventData
import com.brivirel.am4.core.local.toEventType
import com.brivirel.am4.core.local.toRequestEvents
import com.brivirel.am4.core.local.toRequestSession
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import timber.log.Timber
import java.lang.reflect.Type
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class AmSessionTracker {

    /**
     * The HTTP client and the remote API are both created on first use, so constructing this class
     * builds no network objects.
     */
    private val okHttpClient = lazy { OkHttpClient.Builder().build() }
    private val remote = lazy { AmRemote(okHttpClient.value) }
    val local = LocalSessionManager()
    /**
     * Lazy because it is handed this instance as well as the shared local manager.
     */
    private val eventsTracker = lazy { AmEventsTracker(local, this) }

    /**
     * Unlike updateInternal and stopInternal it has no try/catch, so a failing remote call or a
     * missing current session reaches the caller.
     */
    suspend fun startSession() {
        local.startSession()
        val events = getEventsTracker().collectNotReportedEvents()
        val request = withDefault { createStartRequest(events) }
        // The request is built before the network check, so an offline start still starts the
        // local session but sends nothing.
        if (!NetworkConnectivity.isNetworkAvailable()) {
            Timber.tag("AppMessages4G")
            Timber.e("No network connection - unable to start remote session")
            return
        }
        val missedProperties: StartSessionResponse = withIo { remote.value.startSession(request) }
        // Each returned property value is converted with toString before it is stored locally.
        withIo { local.addMissedProperties(missedProperties.properties.mapValues { it.value.toString() }) }
        Timber.tag("AppMessages4G")
        Timber.d("Sessions successfully started remotely - local synchronization of not reported sessions started")
        // Unreported sessions are submitted locally only after the remote start call has returned.
        withIo { local.submitUnreportedSessions() }
    }

    suspend fun updateInternal(events: List<EventEntity>) {
        try {
            withIo { local.update() }
            val request = withDefault { createStartRequest(events) }
            if (!NetworkConnectivity.isNetworkAvailable()) {
                Timber.tag("AppMessages4G")
                Timber.e("No network connection - unable to update remote session")
                return
            }
            val response: Response<*> = withIo { remote.value.updateSession(request) }
            // On a failed response the events keep isReported false in the database, so a later
            // update can collect and send them again.
            if (!response.isSuccessful) {
                Timber.tag("AppMessages4G")
                Timber.e("Session update error: ${response.code()}")
                return
            }
            // Marks exactly the sent events as reported by saving copies with isReported true.
            // This runs only after a 2xx response.
            withIo { local.database.getEventDao().updateEvents(ArrayList(events.map { it.copy(isReported = true) })) }
        } catch (e: Exception) {
            Timber.tag("AppMessages4G")
            Timber.e(e, "Updating session error")
        }
    }

    private suspend fun stopInternal() {
        try {
            val tracker = getEventsTracker()
            // Cancelling the ticker and clearing updating lets a later startEventsTracker call arm
            // a new ticker.
            if (tracker.updating) {
                tracker.eventChannel?.cancel(null)
                tracker.eventChannel = null
                tracker.updating = false
            }
            // Must run before createStopRequest, which throws unless the current session already
            // has an end date.
            local.stopSession()
            val request = createStopRequest()
            if (!NetworkConnectivity.isNetworkAvailable()) {
                Timber.tag("AppMessages4G")
                Timber.e("No network connection - unable to stop remote session")
                return
            }
            val response: Response<*> = withIo { remote.value.stopSession(request) }
            if (!response.isSuccessful) {
                Timber.tag("AppMessages4G")
                Timber.e("Session finish error: ${response.code()}")
                return
            }
            Timber.tag("AppMessages4G")
            Timber.d("Sessions successfully stopped remotely - local synchronization started")
            withIo { local.submitUnreportedSessions() }
        } catch (e: Exception) {
            Timber.tag("AppMessages4G")
            Timber.e(e, "Stop session error")
        }
    }

    fun saveEvent(event: AmEvent): Boolean {
        val tracker = getEventsTracker()

        // Custom events from the local black list are not stored
        val config = tracker.config
        // Example: with a local black list of ["Purchase"], a custom event named "purchase"
        // matches ignoring case, so saveEvent returns false and nothing is stored. Without a
        // config, or for a non-custom event, the check is skipped.
        if (config != null && event.eventType == AmEventType.CUSTOM) {
            val eventName = event.name
            val blackList = config.value
            val eventInBlackList = blackList?.local?.firstOrNull { it.equals(eventName, ignoreCase = true) }
            if (eventInBlackList != null) {
                return false
            }
        }

        val message = "Event local saving: $event"
        Timber.tag("AppMessages4G").d(message)
        val sessions = tracker.database.sessionRepository
        val id = UUID.randomUUID().toString()
        val type: EventType = event.eventType.toEventType()
        val sessionId = sessions.sessionId
        // Saving before a session exists throws instead of storing an event with no session id.
        if (sessionId == null) {
            Timber.tag("AppMessages4G")
            Timber.e("Trying to save event $event, type=${type.type} in not initialized session")
            throw IllegalStateException("Attempts to save event in not initialized session")
        }
        // TypeToken keeps the generic Map type, so Gson serialises the string map as a JSON
        // object.
        val dataRawType: Type = object : TypeToken<Map<String, Any?>>() {}.type
        val data = Gson().toJson(event.toStringMap(), dataRawType)
        val entity = EventEntity(id, type, Date(), false, sessionId, data)
        val dao = sessions.database.getEventDao()
        val database = dao.database
        // The insert runs in a blocking transaction on the calling thread. If the insert throws,
        // setTransactionSuccessful is never reached and endTransaction in finally rolls the
        // transaction back.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            dao.relationLoader.insert(arrayOf(entity))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // A user property event also raises the tracker's forceSessionUpdate flag.
        if (event.eventType == AmEventType.USER_PROPERTY) tracker.forceSessionUpdate = true
        return true
    }

    fun getEventsTracker() = eventsTracker.value

    fun startEventsTracker(config: Lazy<BlackList?>) {
        val tracker = getEventsTracker()
        // The updating flag makes repeat calls do nothing while a ticker is running.
        if (!tracker.updating) {
            tracker.updating = true
            tracker.config = config
            // Example: a configured timestamp of 30 gives 30000 ms, used both as the ticker's
            // first delay and as its period.
            val interval = TimeUnit.SECONDS.toMillis(SessionManager.configuration.timestamp)
            tracker.eventChannel = ticker(interval, interval)
            tracker.scope.launch { tracker.trackEvents() }
        }
    }

    suspend fun stopSession() {
        stopInternal()
    }

    /**
     * The current session goes first, with its not reported events and its end date. The other
     * unreported sessions follow as separate entries.
     */
    private fun createStopRequest(): SessionRequest {
        val local = local
        val session = local.currentSession
        if (session != null) {
            val otherSessions = collectUnreportedSessions(session)
            val properties = local.userPropertiesStorage.getAll()
            val endDate = session.endDate
            if (endDate != null) {
                return SessionRequest(
                    toRequestSession(session, toRequestEvents(getEventsTracker().collectNotReportedEvents()), endDate, local.getVersionDate()),
                    Parameters(properties),
                    otherSessions
                )
            }
            Timber.tag("AppMessages4G")
            Timber.d("Current session should be stopped locally first")
            throw IllegalStateException("Trying to stop session remote before stopping it locally")
        }
        Timber.tag("AppMessages4G")
        Timber.d("No current session found yet for stopping request")
        throw IllegalStateException("Trying to stop session remote before initialization")
    }

    /**
     * Leaves out the current session, because every request already carries it as the main
     * session. Keeps only the unreported events that the tracker allows.
     */
    private fun collectUnreportedSessions(currentSession: UserSessionEntity) =
        local.sessionRepository.getUnreportedFullSessions()
            .filterNot { it.session.id == currentSession.id }
            .map { fullSession ->
                val session = fullSession.session
                val eventsTracker = getEventsTracker()
                val unreportedEvents = fullSession.events
                    .filterNot { it.isReported }
                    .filterNot { !eventsTracker.isAllowed(it) }
                // A session with no end date is sent with the current time as its end.
                toRequestSession(
                    session,
                    toRequestEvents(unreportedEvents),
                    fullSession.session.endDate ?: Date(),
                    local.getVersionDate()
                )
            }

    /**
     * Builds the same request shape as createStopRequest but with no end date, so the current
     * session is sent as still open. Both startSession and updateInternal use it.
     */
    private fun createStartRequest(events: List<EventEntity>): SessionRequest {
        val local = local
        val session = local.currentSession
        if (session != null) {
            val otherSessions = collectUnreportedSessions(session)
            val properties = local.userPropertiesStorage.getAll()
            return SessionRequest(
                toRequestSession(session, toRequestEvents(events), null, local.getVersionDate()),
                Parameters(properties),
                otherSessions
            )
        }
        Timber.tag("AppMessages4G")
        Timber.d("No current session found yet")
        throw IllegalStateException("Trying to start session remote before initialization")
    }

    /** Sends the events not reported yet with the session (on each tick of the events tracker). */
    suspend fun updateEvents() = updateInternal(getEventsTracker().collectNotReportedEvents())

    /** The same after a user property changed (updateInternal collects the user properties first). */
    suspend fun updateSession() = updateEvents()
}
