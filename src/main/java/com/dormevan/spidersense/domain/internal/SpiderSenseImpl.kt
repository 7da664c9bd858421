/*
 * Implements the SpiderSense API by queuing each tracked event into an actor, together with the
 * current spooner, premium and experiment values. The actor hands the event to an event processor
 * backed by the event storage. Registered info providers go through the same actor into the
 * processor's list. Construction also launches a poller on an IO scope, and the current uploader
 * is kept in a field that EventCollector replaces. The interface overrides at the bottom only
 * forward to the plain methods under other names.
 */
package com.dormevan.spidersense.domain.internal

import android.content.Context
import android.widget.Toast
import com.dormevan.android.core.utils.copyToClipboard
import com.dormevan.core.coroutines.CoroutineDependencies
import com.dormevan.core.coroutines.impl.Actor
import com.dormevan.core.functional.getOrNull
import com.dormevan.core.logging.LocalLogger
import com.dormevan.core.logging.Logger
import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.spidersense.Experiment
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.data.eventprocessor.internal.EventProcessorDependencies
import com.dormevan.spidersense.data.eventprocessor.internal.SpiderSenseEventProcessorImpl
import com.dormevan.spidersense.data.storageManager.internal.EventStorage
import com.dormevan.spidersense.data.userInfoManager.internal.UserInfoManagerImpl
import com.dormevan.spidersense.domain.configuration.internal.SpiderSenseRuntimeConfigurationProviderImpl
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.sampling.EventSampler
import com.dormevan.spidersense.domain.uploader.Uploader
import com.dormevan.spidersense.domain.uploader.UploaderConfig
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation
import com.dormevan.spidersense.logger.extensions.failableOperation.createFailableOperation
import com.dormevan.spidersense.logger.extensions.failableOperation.internal.FailureReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The class implementing SpiderSense APIs.
 */
internal class SpiderSenseImpl(
    failureReporter: () -> Unit,
    // dependencies
    internal val logger: Logger,
    internal val storageManager: EventStorage,
    internal val configuration: SpiderSenseRuntimeConfigurationProviderImpl,
    eventProcessorDependencies: EventProcessorDependencies,
    internal val uploaderConfig: UploaderConfig,
    internal val samplingProvider: (List<Any>?) -> EventSampler,
    @Suppress("UNUSED_PARAMETER") coroutineDependencies: CoroutineDependencies,
    internal val eventDelayChecker: MetaEventDelayDataStore,
    private val userInfoManager: UserInfoManagerImpl
) : SpiderSense {

    /**
     * Written by EventCollector, which stops the previous value before storing a new one.
     */
    internal var uploader: Uploader? = null

    fun isSpoonerUser(): Boolean {
        return spoonerUser
    }

    fun setPremiumUser(boolean: Boolean){
        premiumUser = boolean
    }

    fun registerInfoProvider(
        infoProvider: suspend () -> JsonObjectBuilder?
    ) {
        // trySend does not suspend; the provider reaches the processor's list only once the actor
        // handles the message.
        actor.inbox.trySend(RegisterInfoProvider(infoProvider))
    }

    fun isPremiumUser(): Boolean{
        return premiumUser
    }

    internal fun trackEvent(debugEvent: DebugEvent, isMetaEvent: Boolean) {
        // The flags and experiment list are read now and copied into the message, so a setter
        // called after this does not change an event already queued.
        actor.inbox.trySend(TrackDebugEvent(
            debugEvent = debugEvent,
            isMetaEvent = isMetaEvent,
            isSpoonerEvent = spoonerUser,
            isPremiumUserEvent = premiumUser,
            userExperiments = experiments
        ))

        logger.log(LocalLogger.LogLevel.VERBOSE, "SSE: track($debugEvent)")
    }

    fun track(event: DebugEvent) {
        trackEvent(event, isMetaEvent = false)
    }

    fun setExperiments(experiments: ArrayList<Experiment>) {
        val experimentStringList: MutableList<String> = mutableListOf()
        for (experiment in experiments) {
            // Each experiment becomes "name/segment"; for example, name "checkout" with segment
            // "B" gives "checkout/B".
            experimentStringList.add("${experiment.name}/${experiment.segment}")
        }

        // The list is replaced, not modified, which lets messages already queued keep the list
        // they captured.
        this.experiments = experimentStringList
    }

    suspend fun presentUserID(context: Context) {
        val userId = userInfoManager.getUserId().getOrNull()
        // When getOrNull yields null, an empty string is copied while the toast text shows "null".
        copyToClipboard(context, userId ?: "")

        Toast.makeText(
            context,
            "Spider Sense User ID: $userId",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun setSpoonerUser(spooner: Boolean) {
        spoonerUser = spooner
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so eventProcessor below is
     * built before the actor that calls it, and the actor's job starts only in the last init
     * block.
     */
    private var spoonerUser = false
    private var premiumUser = false
    fun getExperiments(): List<String> {
        return experiments
    }

    /**
     * Handles every TrackDebugEvent and holds the info providers that the actor adds.
     */
    private val eventProcessor = SpiderSenseEventProcessorImpl(
        eventProcessorDependencies.onSuccess,
        eventProcessorDependencies.onFailure,
        eventProcessorDependencies.eventFilter,
        eventProcessorDependencies.onComplete,
        storageManager,
        TrackInternalErrorHandler(this),
        eventProcessorDependencies.heartbeatLogger
    )

    private val pollerScope = CoroutineScope(Dispatchers.IO)

    internal val scope = CoroutineScope(Dispatchers.IO)

    private var experiments: List<String> = emptyList()

    // Replaces the running uploader every time a new send decision arrives.
    private fun setupPoller() {
        // Runs pollConfiguration on its own IO scope, so construction does not wait on it.
        pollerScope.launch {
            pollConfiguration(this@SpiderSenseImpl)
        }
    }

    init {
        setupPoller()
    }

    // actor
    private val actor = Actor<InternalBase> { message ->
        when (message) {
            is RegisterInfoProvider -> eventProcessor.infoProviders.add(message.infoProvider)
            is TrackDebugEvent -> with(message) {
                eventProcessor.processEvent(debugEvent, isMetaEvent, isSpoonerEvent, isPremiumUserEvent, userExperiments)
            }
            else -> Unit
        }
    }

    init {
        actor.job.start()
    }

    /**
     * Exposes track through a FailableOperation whose failures go to a FailureReporter built from
     * the constructor's failureReporter lambda.
     */
    val failableOperation: FailableOperation =
        createFailableOperation(::track, FailureReporter.from(failureReporter))

    // The SpiderSense API under the names its callers use.
    override fun setLogger(logEvent: DebugEvent) = track(logEvent)

    override fun getOperationHandler(): FailableOperation = failableOperation

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>) =
        registerInfoProvider(callback as suspend () -> JsonObjectBuilder?)

    /**
     * setEnabled only sets the spooner flag, which later tracked events carry as isSpoonerEvent.
     */
    override fun setEnabled(enabled: Boolean) = setSpoonerUser(enabled)

    @Suppress("UNCHECKED_CAST")
    override fun setEvents(events: ArrayList<*>) = setExperiments(events as ArrayList<Experiment>)
}
