/*
 * Tracks app sessions. A start stores a new session id, emits a session_start event and runs a
 * loop that saves the elapsed duration every five seconds; an end stops the loop, emits
 * session_end with the duration and marks the stored session logged. The first start only also
 * reports a previous stored session that was never logged, using the crash manager's crash flag
 * and the last saved duration. Starts and ends can be driven by a provider's event flow, and
 * getSessionInfo prefers the in-memory session over storage.
 */
package com.dormevan.pico.domain.sessionManager.internal

import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.pico.domain.entities.PicoErrorDetails
import com.dormevan.pico.data.crashManager.repository.CrashRepositoryImpl
import com.dormevan.pico.data.crashManager.repository.storage.CrashStorageFactory
import com.dormevan.pico.data.sessionManager.repository.storage.SessionStorageFactory
import android.content.Context
import kotlinx.coroutines.delay
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.crashManager.internal.CrashManagerImpl
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.session.SessionEventData
import com.dormevan.pico.domain.internal.PicoBaseInfo
import com.dormevan.pico.domain.sessionManager.PicoSessionProvider
import com.dormevan.pico.domain.sessionManager.SessionManager2
import com.dormevan.pico.domain.sessionManager.internal.entities.SessionData
import com.dormevan.pico.data.sessionManager.repository.SessionRepositoryImpl
import com.dormevan.pico.PicoTrackEventReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

internal class PicoSessionManagerImpl(
    private val repository: SessionRepositoryImpl,
    private val crashManager: CrashManagerImpl,
    private val clock: () -> Date
) : SessionManager2 {
    /**
     * When null, events are not emitted, but the repository is still updated.
     */
    var analytics: PicoTrackEventReference? = null

    private var currentSession: SessionData? = null
    private var pendingJob: Job? = null
    private var sessionProviderJob: Job? = null
    private var sessionStarted: Boolean = false
    private val mutex = Mutex()
    /**
     * Runs both the duration loop and the provider collection.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Installed at construction, replacing any existing process-wide default handler.
        Thread.setDefaultUncaughtExceptionHandler(crashManager.loggingHandler)
    }

    suspend fun handleSessionStart() {
        // The previous session is checked only once, on the first start
        mutex.withLock {
            // The flag is set only after the check returns, and under the lock, so concurrent
            // starts run the check once; if the check throws, a later start retries it.
            if (!sessionStarted) {
                checkLastSessionCompleted()
                sessionStarted = true
            }
        }
        val sessionStartEvent =
            PicoEvent(type = "Session", data = ValueMap().apply { putString("subtype", "session_start") })
        // Stored before tracking, so storage knows the session even when analytics is null.
        repository.storeNewSession(sessionStartEvent.id)
        analytics?.pico?.trackEvent(sessionStartEvent)
        currentSession = SessionData(id = sessionStartEvent.id, startDate = clock())
        // A second start without an end replaces the loop, leaving one loop running.
        pendingJob?.cancel()
        pendingJob = scope.launch { handleSessionStartJob() }
    }

    suspend fun handleSessionEnd() {
        // An end without an active session does nothing, so repeated END events emit only one
        // session_end.
        val activeSession = currentSession ?: return
        // Waiting for the loop to finish stops it from saving a duration after the session is
        // marked logged.
        pendingJob?.cancelAndJoin()
        pendingJob = null
        val startEventId = activeSession.id
        analytics?.apply {
            pico.trackEvent(
                PicoEvent(
                    type = "Session",
                    data = ValueMap().apply {
                        putString("subtype", "session_end")
                        putString("session_start_id", startEventId)
                        putBoolean("crashed", false)
                        // Seconds as a fraction: 90,500 ms after the start gives 90.5.
                        putNumber(secondsSince(activeSession.startDate), "duration")
                    }
                )
            )
        }
        // Prevents the next first-start check from reporting this session again.
        repository.setSessionLogged()
        currentSession = null
    }

    /** While the session lasts, its duration is stored every few seconds, so a crash still reports it. */
    private suspend fun handleSessionStartJob() {
        while (true) {
            // The delay comes first, so the first duration update is saved five seconds after the
            // start.
            delay(DURATION_UPDATE_MILLIS)
            currentSession?.let { repository.updateSessionDuration(secondsSince(it.startDate)) }
        }
    }

    /** Starts and ends sessions as the provider tells. */
    private suspend fun observeSessionProvider(provider: PicoSessionProvider) {
        provider.sessionEvents.collect { event ->
            when (event) {
                PicoSessionProvider.SessionEvent.START -> handleSessionStart()
                PicoSessionProvider.SessionEvent.END -> handleSessionEnd()
            }
        }
    }

    fun setSessionProvider(provider: PicoSessionProvider) {
        // A new provider stops collection from the previous one, so only one flow drives sessions.
        sessionProviderJob?.cancel()
        sessionProviderJob = scope.launch { observeSessionProvider(provider) }
    }

    internal suspend fun checkLastSessionCompleted() {
        when (val sessionData = repository.retrieveSessionData()) {
            is EitherSuccess -> {
                sessionData.value?.let { safeData ->
                    if (!safeData.logged) {
                        // A failed or null crash result counts as not crashed.
                        val crashed =
                            crashManager.lastExecutionCrashJob.await()
                                .successOrNull() ?: false
                        val sessionLogData = SessionEventData(
                            subtype = "session_end",
                            sessionStartId = safeData.id,
                            crashed = crashed,
                            duration = safeData.duration
                        )
                        analytics?.apply { pico.trackEvent(PicoEvent.toPicoEvent(sessionLogData)) }
                        // Without this, every later process start would report the same session
                        // again.
                        repository.setSessionLogged()
                    }
                }
            }

            else -> {
                // Failed to retrieve session data: nothing to do
            }
        }
    }

    internal fun secondsSince(date: Date): Double {
        // Example: a date 1,500 ms before the clock's current time gives 1.5; a clock that moved
        // backwards gives a negative value.
        return (clock().time - date.time) / 1000.0
    }

    /**
     * A live session reports containsEvent true and its current duration; storage gives only the
     * id, id null when nothing is stored, and a storage error is returned as is.
     */
    override suspend fun getSessionInfo(): Result<PicoErrorDetails, PicoBaseInfo.Session> =
        currentSession?.let {
            EitherSuccess(
                PicoBaseInfo.Session(
                    id = it.id,
                    containsEvent = true,
                    durationInSeconds = secondsSince(it.startDate)
                )
            )
        } ?: when (val data = repository.retrieveSessionData()) {
            is EitherError -> data
            is EitherSuccess -> {
                EitherSuccess(
                    data.value?.let { session ->
                        PicoBaseInfo.Session(id = session.id)
                    } ?: PicoBaseInfo.Session(id = null))
            }
        }

    companion object {
        /**
         * Period of the duration loop; a crash loses at most this much duration.
         */
        private const val DURATION_UPDATE_MILLIS = 5_000L

        /** The session manager over the app's stored session and crash flag. */
        fun create(context: Context): PicoSessionManagerImpl = PicoSessionManagerImpl(
            SessionRepositoryImpl(SessionStorageFactory.create(context)),
            CrashManagerImpl(CrashRepositoryImpl(CrashStorageFactory.create(context))),
        ) { Date() }
    }
}
