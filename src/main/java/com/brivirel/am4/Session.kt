/*
 * Runs one in-app messaging session: start() loads the campaign config, starts event tracking,
 * moves the state to READY and then replays any pending spot. Spots go through a single actor
 * coroutine, so activations run one at a time and only while the state is READY with a loaded
 * config. An activation records the spot, chooses a list of actions, starts and shows the first
 * through an ActionController, and queues the rest. actionDismissed() shows queued actions in turn
 * and, once the queue runs out, returns the state from ACTIVATED to READY. The init block hands a
 * previous session's shown action, queue and enabled flag over to the new session.
 */
package com.brivirel.am4

import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.core.AmSessionTracker
import com.brivirel.am4.core.chooser.ActionChooser
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.core.remote.ConfigLoader
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.SessionStartEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotEvent as SpotActivationEvent
import com.brivirel.am4.util.withDefault
import com.brivirel.am4.util.withIo
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.marketing.SpotEvent
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class Session(previousSession: Session?) : CoroutineScope {

    /**
     * Set by this class through EMPTY, INITIALIZATION, READY, ACTIVATED and FINISHED; while it is
     * ACTIVATED, new spots are not activated and are kept only if marked pending.
     */
    val state = MutableStateFlow(AmSessionState.EMPTY)
    var appConfig: Config? = null
    var pendingEvent: Spot? = null
    var configuration: ConfigurationData? = null
    private var activationsEnabled = true
    /**
     * Reads configuration with !!, so it must first be touched after start() has assigned
     * configuration.
     */
    private val configLoader by lazy { ConfigLoader(configuration!!) }
    /**
     * Receives spots one by one, so actorProcessor and activateInternal never overlap for this
     * session.
     */
    private val actionActor = actor<Spot> { for (spot in channel) actorProcessor(spot) }
    private val actionChooser by lazy { ActionChooser() }
    val sessionTracker by lazy { AmSessionTracker() }
    /**
     * Holds the chosen actions after the first one; the init block may replace it with the
     * previous session's own deque object.
     */
    private var actionQueue = LinkedBlockingDeque<Action>()
    var sessionActionController: ActionController? = null
    private suspend fun activateInternal(event: Spot) {
        Timber.tag("AppMessages4G").d("\n#########################################################################")
        Timber.tag("AppMessages4G").d("Activation started: $event")
        if (!activationsEnabled) {
            Timber.tag("AppMessages4G").d("Activation disabled")
            return
        }
        // Drops actions left from an earlier activation so they cannot follow this one.
        actionQueue.clear()
        eventInternal(SpotActivationEvent(event))
        val spotEvent = SpotEvent(event.name, event.params.entries.associate { (k, v) -> k.toString() to v.toString() })
        spotEvent.sdkVersion = "com.brivirel.am4:2.68.4"
        BigFoot.send(spotEvent)
        val ruleContext = RuleContext(sessionTracker.local, event, appConfig)

        val actions: List<Action> = withDefault { chooseAction(this@Session, ruleContext) }
        if (actions.isEmpty()) {
            Timber.tag("AppMessages4G").d("No action found for event $event")
            Timber.tag("AppMessages4G").d("\n#########################################################################")
            return
        }

        val action = actions.first()
        // Example: the chooser returns [A, B, C], so A is shown now and the queue becomes [B, C]
        // for later dismissals.
        if (actions.isNotEmpty()) actionQueue = LinkedBlockingDeque(actions.drop(1))
        ruleContext.attachAction(action)
        sessionActionController = ActionController(action, ruleContext).also {
            it.start()
        }
        // Checked again because the flag may change while choosing and starting suspend; in that
        // case the state stays READY and nothing is shown.
        if (!activationsEnabled) {
            Timber.tag("AppMessages4G").d("Activation disabled before showing")
            actionQueue.clear()
            sessionActionController = null
            return
        }

        val newState = AmSessionState.ACTIVATED
        // ACTIVATED keeps actorProcessor from activating further spots until actionDismissed()
        // resets the state to READY.
        state.value = newState
        // a spot postponed until the session was ready is activated once it becomes ready
        if (newState == AmSessionState.READY) {
            pendingEvent?.let {
                activate(it)
                pendingEvent = null
            }
        }
        sessionActionController!!.showInForeground()
        Timber.tag("AppMessages4G").d("InApp action called: type=${action.type}, id=${action.id}")
        Timber.tag("AppMessages4G").d("#########################################################################\n")
    }

    /**
     * Skips index 0. Each later action gets its own controller under the outer rule context and is
     * started and shown in order; all but the last are closed right after showing and keep
     * hasInnerAction true, so actionDismissed() ignores them. Example: [X, Y, Z] shows Y, closes
     * it, then shows Z with hasInnerAction false.
     */
    fun runInnerAction(actions: List<Action>, actionController: ActionController) {
        actionController.hasInnerAction = true
        launch {
            val lastActionIdx = actions.lastIndex
            var lastInnerAction: ActionController? = null
            actions.forEachIndexed { index, action ->
                if (index > 0) with(ActionController(action, actionController.ruleContext)) {
                    lastInnerAction = this
                    start()
                    lastInnerAction = null
                    sessionActionController = this.also { it.hasInnerAction = index < lastActionIdx }
                    showInForeground()
                    if (index < lastActionIdx) close(false)
                }
            }
            // After the chain, the next queued action, if any, is shown under the same rule
            // context, then the outer controller is told it completed.
            if (lastInnerAction == null) {
                actionQueue.poll()?.let {
                    actionController.ruleContext.attachAction(it)
                    sessionActionController = ActionController(it, actionController.ruleContext).also { it.start(); it.showInForeground() }
                }
            }
            actionController.onCompleted()
        }
    }

    private fun activatePending() {
        pendingEvent?.let {
            // Cleared before activating so that actorProcessor can store the spot again if the
            // session is still not ready.
            pendingEvent = null
            activate(it)
        }
    }

    fun setActivationsEnabled(enabled: Boolean) {
        Timber.tag("AppMessages4G").d("Activations enabling state: $enabled")
        activationsEnabled = enabled
    }

    /**
     * Returns at once; the actor handles the spot later.
     */
    fun activate(event: Spot) {
        launch {
            actionActor.send(event)
        }
    }

    // spots are activated only when the session is ready and has a configuration, otherwise pending ones are kept
    private suspend fun actorProcessor(spot: Spot) {
        // A thrown error is logged here rather than ending the actor's receive loop, so later
        // spots are still handled.
        if (state.value == AmSessionState.READY && appConfig?.id != null) {
            try {
                activateInternal(spot)
            } catch (e: Exception) {
                Timber.tag("AppMessages4G").e(e, "Error during spot $spot activation")
            }
            return
        }
        Timber.tag("AppMessages4G").d("Session in not ready to activation - event ignored: $spot")
        // Only one pending spot is kept; a later pending spot replaces the earlier one.
        if (spot.pending) {
            Timber.tag("AppMessages4G").d("Spot is pending - added into queue")
            pendingEvent = spot
        }
    }

    fun event(event: AmEvent) {
        launch {
            eventInternal(event)
        }
    }

    /**
     * Returns whether the tracker saved the event; a save failure gives false, yet
     * event.apply(this) still runs.
     */
    private suspend fun eventInternal(event: AmEvent): Boolean {
        val processed = try {
            withIo { sessionTracker.saveEvent(event) }
        } catch (e: Exception) {
            Timber.tag("AppMessages4G").e(e, "Event processing error: $event")
            false
        }
        event.apply(this)
        return processed
    }

    fun actionDismissed() {
        launch {
            // While an inner chain is showing, runInnerAction() decides what comes next.
            if (sessionActionController?.hasInnerAction == true) {
                return@launch
            }

            // Tries queued actions until one starts; for example, with [B, C], if B.start()
            // returns null, C is tried, and a started C is shown.
            var action: Action? = actionQueue.poll()
            while (null != action) {
                sessionActionController?.ruleContext?.attachAction(action)
                sessionActionController = ActionController(action, sessionActionController!!.ruleContext)
                if (sessionActionController!!.start() != null) return@launch sessionActionController!!.showInForeground()
                action = actionQueue.poll()
            }
            // no more actions in the queue
            sessionActionController = null
            // compareAndSet moves only an ACTIVATED session back to READY; a session in any other
            // state is left as it is.
            if (state.compareAndSet(AmSessionState.ACTIVATED, AmSessionState.READY)) activatePending()
        }
    }

    companion object {
        /**
         * A chooser error becomes an empty list, which activateInternal treats as no action found.
         */
        private suspend fun chooseAction(session: Session, context: RuleContext): List<Action> {
            Timber.tag("AppMessages4G").d("Beginning actions choosing")
            val actions = try {
                withDefault {
                    session.actionChooser.choose(context)
                }
            } catch (e: Exception) {
                Timber.tag("AppMessages4G").e(e, "Campaign triggering finished with error")
                emptyList()
            }
            Timber.tag("AppMessages4G").d("Finishing actions choosing")
            return actions
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Starts the session locally and on the AM4 server, loads the campaigns config, starts sending
     * its events and becomes READY for spots. A failed remote start leaves the local session.
     */
    fun start(configuration: ConfigurationData) {
        // Assigned before launching, because configLoader is created lazily from this field.
        this.configuration = configuration
        launch {
            state.value = AmSessionState.INITIALIZATION
            try {
                // A failed start is only logged; the config still loads and the session still
                // becomes READY.
                sessionTracker.startSession()
            } catch (e: Exception) {
                Timber.tag("AppMessages4G").e(e, "Session start error")
            }
            appConfig = configLoader.load()
            // Passes the loaded config's blackList, or null when no config was loaded.
            sessionTracker.startEventsTracker(lazyOf(appConfig?.blackList))
            eventInternal(SessionStartEvent())
            state.value = AmSessionState.READY
            activatePending()
        }
    }

    /** Stops the session locally and on the AM4 server (its last events go with it). */
    fun finish() {
        launch {
            sessionTracker.stopSession()
            state.value = AmSessionState.FINISHED
        }
    }

    init {
        previousSession?.let { prev ->
            Timber.tag("AppMessages4G").d("Session restarting")
            (prev.sessionActionController)?.let { prevAction ->
                val action = prevAction.action
                Timber.tag("AppMessages4G").d("Session starts with previous session active action: action=${action.type}")
                // Keeps the previous rule context but switches it to this session's local tracker
                // data.
                val context = prevAction.ruleContext.copy(sessionTracker.local)
                val controller = ActionController(action, context).apply {
                    display = prevAction.display
                }
                sessionActionController = controller
                actionQueue = previousSession.actionQueue
                // The handover needs the resumed activity to be an InAppActionActivity; otherwise
                // the controller is dropped and the deque, shared with the previous session, is
                // cleared.
                val activity = SessionTracker.getInstance().resumedActivity as? InAppActionActivity
                if (activity == null) {
                    sessionActionController = null
                    actionQueue.clear()
                } else {
                    Timber.tag("AppMessages4G").d("Updating active action")
                    activity.currentAction = sessionActionController
                }
            }
            // Copied whether or not the previous session had an action showing.
            setActivationsEnabled(previousSession.activationsEnabled)
        }
    }
}
