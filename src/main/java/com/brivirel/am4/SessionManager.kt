package com.brivirel.am4

import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.core.DeepLinkHandler
import com.brivirel.am4.core.LinkFormat
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.event.UserPropertyEvent
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.events.AppEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

object SessionManager {

    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @JvmField
    val pendingQueueHolder = PendingQueueHolder()
    @JvmField
    var session: Session? = null
    lateinit var configuration: ConfigurationData

    @JvmField
    val state = MutableStateFlow(AmSessionState.EMPTY)
    @JvmField
    var sessionJob: Job? = null

    var billingManager: BillingBridge? = null
    var interstitialManager: InterstitialApi? = null

    /** The primary deep-link handler (the paywalls' link format and listener). */
    @JvmField
    val deepLinkHandler = DeepLinkHandler()

    /** The app's deep-link handlers by the link format they take (the scheme, and the host or null for any host). */
    @JvmField
    val deepLinkHandlers = LinkedHashMap<LinkFormat, (String, android.net.Uri) -> Boolean>()

    internal val enabledDefault: Boolean = true

    @JvmStatic
    fun setActivationsEnabled(enabled: Boolean) {
        // With no session yet, the value is stored in the pending holder instead of being lost.
        session?.setActivationsEnabled(enabled) ?: run {
            Timber.tag("AppMessages4G").d("Session is not active yet. Defining pending enabled state: $enabled")
            pendingQueueHolder.pending().enabled = enabled
        }
    }

    @JvmStatic
    fun activateSpot(name: String, params: Map<String, Any>) {
        val spot = Spot(name, SpotType.DIRECT, params = params)
        // isActive() is true only with a session present, so the non-null assertion holds here.
        if (isActive()) session!!.activate(spot)
        else {
            Timber.tag("AppMessages4G").d("Session is not active yet. Spot activation added to queue: $spot.")
            pendingQueueHolder.pending().spots.add(spot)
        }
    }

    fun processEvent(event: AmEvent) {
        if (isActive()) session?.event(event)
        else {
            Timber.tag("AppMessages4G").d("Session is not active yet. Analytics event added to queue: $event.")
            pendingQueueHolder.pending().events.add(event)
        }
    }

    /**
     * Events that are not already AmEvents are wrapped in CustomEvent so they follow the same
     * path.
     */
    @JvmStatic
    fun trackEvent(event: AppEvent) = processEvent(event as? AmEvent ?: CustomEvent(event))

    /**
     * Only READY and ACTIVATED count; EMPTY, SHOWN or no session make callers queue their spot or
     * event.
     */
    fun isActive(): Boolean = when (session?.state?.value) {
        AmSessionState.READY, AmSessionState.ACTIVATED -> true
        else -> false
    }

    /**
     * Returns the launched job so a caller can wait until the attribute has been tracked.
     */
    @JvmStatic
    fun setUserProperty(key: String, value: String): Job = scope.launch {
        // As an AM4 event (stored with the session and sent to the AM4 server); BigFoot's own
        // properties come here through AmBigFootLogger, so they do not go back to BigFoot.
        processEvent(UserPropertyEvent(key, value))
    }

    /**
     * A new session for each app session of the tracker (101): it starts on the AM4 server and its
     * states reach [state]; the previous session (its shown action and queue) hands over to it. The app
     * session's end (202) finishes it.
     */
    internal fun startSession() {
        val previous = session
        val newSession = Session(previous)
        session = newSession
        sessionJob?.cancel()
        sessionJob = scope.launch { newSession.state.collect(AmDataCollector.sessionStateCollector) }
        newSession.start(configuration)
    }

    internal fun finishSession() {
        session?.finish()
    }
}

/** Starts the AM4 sessions with the app's sessions once the module subscribes to the session tracker's states. */
object SessionManagerInit1 : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        SessionTracker.getInstance().sessionState.subscribe { code ->
            when (code) {
                101 -> SessionManager.startSession()
                202 -> SessionManager.finishSession()
            }
        }
    }
}

/** What was sent before the session was ready: the enabled state, spots and events, replayed once it is. */
class PendingInfo {
    @JvmField
    var enabled: Boolean? = null
    @JvmField
    val spots = LinkedBlockingQueue<Spot>()
    @JvmField
    val events = LinkedBlockingQueue<AmEvent>()
}

class PendingQueueHolder {
    @JvmField
    var info: PendingInfo? = null

    @Synchronized
    fun pending(): PendingInfo = info ?: PendingInfo().also { info = it }
}
