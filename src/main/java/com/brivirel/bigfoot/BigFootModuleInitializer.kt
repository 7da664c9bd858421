/*
 * Turns the module's config into batch-sending settings, installs the session tracker and its
 * settings once per process, and reports every configured parameter as a property-change event. It
 * then collects app lifecycle states on the shared BigFoot scope. A start sends a connection start
 * event with launch details and registers the network callback. A stop sends a finish event and
 * unregisters that callback. Experiment flags reach the sending path through setLdTrackId, while
 * lifecycle events only flow once initModule has launched the collector.
 */
package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.`SessionTracker$SessionType`
import com.brivirel.bigfoot.configuration.BigFootSettings
import com.brivirel.bigfoot.configuration.Environment
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.ChangePropertyEvent
import com.brivirel.bigfoot.model.events.ExperimentEvent
import com.brivirel.bigfoot.permission.PermissionTracker
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.bigfoot.util.BigFootUtils
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.bigfoot.configuration.DefaultBigFootLifecycle
import com.brivirel.bigfoot.model.events.ConnectionEvent
import com.brivirel.bigfoot.model.events.FinishState
import com.brivirel.bigfoot.model.events.LaunchOptions
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.StartEvent
import com.brivirel.device.info.NetworkConnectivity
import com.brivirel.bigfoot.internet.ConnectionTracker
import android.net.ConnectivityManager
import android.net.NetworkRequest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * BigFoot module initializer.
 */
@Keep
class BigFootModuleInitializer : ModuleInitializer, LdTrackIdSetter {

    /**
     * Chooses between the development and production environment in initModule.
     */
    private val isDebug: Boolean
        get() {
            PlatformsSdk.infrastructureConfigProvider
            // Always reports a production environment
            return false
        }

    /**
     * Settings are built before any shared state is touched, so a null submit URL or app SKU
     * throws IllegalArgumentException and leaves the module uninitialized. A repeated call still
     * rebuilds the settings and updates isEnabled, but keeps the first application, settings and
     * tracker.
     */
    override fun initModule(application: Application, config: Config) {
        // Shadows the parameter; a null here means the module has no config of its own.
        val config = config.bigFootConfig
        if (config != null) {
            val environment = if (isDebug) Environment.DEVELOPMENT else Environment.PRODUCTION

            val bigFootSettings = BigFootSettings().apply {
                distributionType = PlatformsSdk.distributionType
                submitUrl = requireNotNull(config.submitUrl) { "BigFoot submit url must be not null" }
                appSku = requireNotNull(config.appSku) { "BigFoot app sku must be not null" }
                this.environment = environment
                parameters = config.parameters ?: emptyMap<String, String>()

                // Null falls back to 20, and anything under 5 is raised to 5: 3 becomes 5, 30
                // stays 30.
                var interval = config.eventsBatchSendingInterval ?: 20L
                if (interval < 5L) {
                    interval = 5L
                }

                eventsBatchSendingInterval = interval
                // Batch size and max size default to 50 and 100 independently; no relation between
                // them is enforced here.
                eventsBatchSize = config.eventsBatchSize ?: 50
                eventsBatchMaxSize = config.eventsBatchMaxSize ?: 100
                sendPayloadWithoutEvents =
                    config.sendPayloadWithoutEvents ?: false
            }

            // Only an explicit true for mute sets isEnabled; null and false both leave it false.
            BigFootSession.isEnabled = config.mute == true

            if (AppHolder.application != null) {
                Timber.tag("BigFoot").w("BigFoot sdk already initialized")
            } else {
                // Double-checked under the lock on AppHolder.instance so that, with concurrent
                // callers, only the first application is stored.
                synchronized(AppHolder.instance) {
                    if (AppHolder.application == null) {
                        AppHolder.application = application
                    }
                }
                // Settings and tracker are assigned before any parameter event is dispatched
                // below.
                BigFootSession.settings = bigFootSettings
                BigFootSession.tracker = BigFootSession()

                // Every configured parameter is reported as a property change
                for ((key, value) in bigFootSettings.parameters) {
                    // Keys are cast to String, so a parameter map with a non-String key throws
                    // ClassCastException here.
                    val event: BigFootEvent = ChangePropertyEvent(key as String, value)
                    event.sdkVersion = "com.brivirel.bigfoot:2.68.4"
                    BigFootSession.dispatch(event)
                }

                // The collector lives as long as BigFoot.scope and is launched only from this
                // first-initialization branch, so one collector handles the lifecycle states.
                BigFoot.scope.launch {
                    DefaultBigFootLifecycle().state.collect { onLifecycleState(it) }
                }
                PermissionTracker.init()
            }
        } else {
            // Without a bigFootConfig nothing is set up; only the absence is logged.
            Module.BigFoot.logModuleConfigAbsent()
        }
    }

    /**
     * Sends the flag and track ID as an experiment event, flag first, through BigFoot.send rather
     * than dispatching on the session directly.
     */
    override fun setLdTrackId(trackId: String, flag: String) {
        val event: BigFootEvent = ExperimentEvent(flag, trackId)
        event.sdkVersion = "com.brivirel.bigfoot:2.68.4"
        BigFoot.send(event)
    }

    /**
     * Session start (with the network state and how the app was launched), may-stop and stop of the
     * app's session.
     */
    private fun onLifecycleState(state: BigFootLifecycle.State) {
        when (state) {
            BigFootLifecycle.State.STARTED -> {
                // As the tracker recorded the launch; with no record it is HOT with no link.
                val record = SessionTracker.getInstance().currentRecord
                // The record is read as a triple of launch type, link and extras bundle; any type
                // other than COLD also counts as HOT.
                val launchType = if (record?.first == `SessionTracker$SessionType`.COLD) {
                    SessionFlow.LaunchOptions.SessionLaunchType.COLD
                } else {
                    SessionFlow.LaunchOptions.SessionLaunchType.HOT
                }
                // The bundle becomes a map, or an empty map when the record or bundle is null; the
                // link stays nullable.
                val launchOptions = LaunchOptions(launchType, record?.second, record?.third?.let { BigFootUtils.bundleToMap(it) } ?: emptyMap())
                // Network availability is sampled once, at the moment the start state arrives.
                val event: BigFootEvent = ConnectionEvent(StartEvent(NetworkConnectivity.isNetworkAvailable(), launchOptions))
                event.sdkVersion = "com.brivirel.bigfoot:2.68.4"
                // The callback registered after this send is the one STOPPED unregisters, so
                // starts and stops must alternate for the same callback object.
                BigFoot.send(event)
                (ConnectionTracker.connectivityManager.value as ConnectivityManager)
                    .requestNetwork(ConnectionTracker.networkRequest.value as NetworkRequest, ConnectionTracker.callback)
            }
            // May-stop only calls tryStop and sends no event here.
            BigFootLifecycle.State.MAY_STOP -> BigFootSession.tryStop()
            BigFootLifecycle.State.STOPPED -> {
                // The finish event is sent before the network callback is unregistered.
                val event: BigFootEvent = ConnectionEvent(FinishState.FINISH)
                event.sdkVersion = "com.brivirel.bigfoot:2.68.4"
                BigFoot.send(event)
                (ConnectionTracker.connectivityManager.value as ConnectivityManager).unregisterNetworkCallback(ConnectionTracker.callback)
            }
        }
    }
}
