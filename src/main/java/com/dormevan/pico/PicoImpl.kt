package com.dormevan.pico

import android.content.SharedPreferences
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.valueOrNull
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoProvider
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
import com.dormevan.pico.domain.entities.additionalInfo.user.UserInfo2
import com.dormevan.pico.domain.entities.additionalInfo.user.provideEither
import com.dormevan.pico.domain.eventManager.PicoEventManagerImpl
import com.dormevan.pico.domain.internal.PicoBaseInfo
import com.dormevan.pico.domain.internal.PicoInternalEvent
import com.dormevan.pico.domain.sessionManager.SessionManager2
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Pico client: events, user infos and state changes go through one channel and are handled in
 * order by the [PicoCommandLoop]; each event is stored by the event manager with its base and
 * additional info.
 */
class PicoImpl internal constructor(
    internal val eventManager: PicoEventManagerImpl,
    private val sessionManager: SessionManager2?,
    private val clock: () -> Date,
    private val additionalInfoProvider: PicoAdditionalInfoProvider,
    private val settingsStore: SharedPreferences,
    private val logger: ExtrasLogger,
) : Pico {
    internal val eventChannel = Channel<PicoCommand>(Channel.UNLIMITED)
    internal val stateFlow = MutableStateFlow(Pico.State.INITIAL)
    internal val userInfos = mutableListOf<UserInfo2>()
    private val userInfoProviders = mutableListOf<UserAdditionalInfoProvider>()

    /** Takes the commands that the app sends from its initializer (its user info). */
    val eventsCoordinator = EventsCoordinator()

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch { PicoCommandLoop(this@PicoImpl).run() }
    }

    /** Whether events may carry profiling data; persisted in the tracking settings. */
    var profilingEnabled: Boolean
        get() = settingsStore.getBoolean(PROFILING_KEY, true)
        set(value) = settingsStore.edit().putBoolean(PROFILING_KEY, value).apply()

    /** The event is stamped now and handled in the order received. */
    override fun trackEvent(event: PicoEvent) {
        eventChannel.trySend(PicoValueEvent(event, clock().time / 1000.0))
    }

    fun logEvent(event: PicoEvent) = trackEvent(event)

    override fun addStateListener(provider: UserAdditionalInfoProvider) {
        synchronized(userInfoProviders) { userInfoProviders.add(provider) }
    }

    internal fun setState(state: Pico.State) {
        eventChannel.trySend(PicoStateEvent(state))
    }

    /** Stores the event with its timestamp, session and additional info; failures are logged. */
    internal suspend fun sendEventToEventManager(event: PicoEvent, timestamp: Double) {
        val session = sessionManager?.getSessionInfo()?.valueOrNull() ?: PicoBaseInfo.Session(id = null)
        val additionalInfo = try {
            additionalInfoProvider()
        } catch (e: Exception) {
            logger.setLogger(DebugEvent(listOf("pico"), DebugEvent.Severity.ERROR, "additional info failed: ${e.message}"))
            return
        }
        val result = eventManager.trackEvent(
            PicoInternalEvent(event, PicoBaseInfo(timestamp, session), additionalInfo, getUserAdditionalInfo())
        )
        if (result is EitherError) logger.setLogger(DebugEvent(listOf("pico"), DebugEvent.Severity.ERROR, result.error.message))
    }

    /** The user info of every registered provider, merged; a failing provider adds nothing. */
    internal suspend fun getUserAdditionalInfo(): Map<String, Any?> {
        val merged = LinkedHashMap<String, Any?>()
        val providers = synchronized(userInfoProviders) { userInfoProviders.toList() }
        for (provider in providers) {
            val info = try { provider.invoke() } catch (e: Exception) { null }
            (info as? ValueMap)?.let { merged.putAll(it.values) }
        }
        for (userInfo in userInfos.toList()) {
            val info = userInfo.provideEither()
            if (info is EitherSuccess) merged.putAll(info.value.values)
        }
        return merged
    }

    /** Passes a command to the loop. */
    inner class EventsCoordinator {
        fun setOnEvent(command: PicoCommand) {
            eventChannel.trySend(command)
        }
    }

    private companion object {
        const val PROFILING_KEY = "profiling_enabled"
    }
}
