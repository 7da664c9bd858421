/*
 * Holds the SDK's single configuration, wires up BigFoot's loggers, and turns stored preferences
 * and session changes into BigFoot properties and Adjust events. The object's init block runs on
 * first access and reads AppContext.app, so the application must be stored there before anything
 * touches this object. forApp creates a config; init keeps the first one and starts the
 * preference, state manager and session subscriptions. Listeners added before init are queued and
 * only called when setLdTrackId runs; listeners added after init are called once, immediately, and
 * are not kept.
 */
package com.brivirel.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.brivirel.android.event.configuration.ConfigurationEvent
import com.brivirel.android.event.configuration.OrientationTracker
import com.brivirel.android.event.db.AnalyticsDatabaseFactory
import com.brivirel.android.event.db.StateCallback
import com.brivirel.android.event.db.StateManagerHolder
import com.brivirel.android.event.permission.PermissionStateEvent
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.android.event.prefs.PreferencesStore
import com.brivirel.android.logger.AnalyticsInitializer
import com.brivirel.android.logger.LoggerContext
import com.brivirel.android.logger.consumer.AdjustEventConsumer
import com.brivirel.android.logger.consumer.FirebaseEventLogger
import com.brivirel.android.logger.consumer.StateManagerEventConsumer
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.bigfoot.permission.PermissionTracker
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/** API to hold SDK lifecycle and configure SDK. */
@SuppressLint("CheckResult")
@Keep
object BrivirelSdk {

    private const val INSTALLER_PACKAGE_NOT_INIT = ""
    private const val SUBSCRIPTION_PROCESSOR_NOT_INIT = ""
    private const val DEFAULT_SUBSCRIPTION_STATUS = "Free"

    private lateinit var analyticsInitializer: AnalyticsInitializer
    /**
     * Copy-on-write, so notifyConfigListeners iterates over a fixed snapshot while
     * addConfigListener may be adding entries.
     */
    private val sConfigListeners = CopyOnWriteArrayList<ResultMarker>()
    private var sConfig: BrivirelSdkConfig? = null

    init {
        analyticsInitializer = AnalyticsInitializer()
        val sApplicationContext = AppContext.app

        // Registered while sConfig is still null, so this listener is queued. It sets the
        // LDtrackID property whenever setLdTrackId later supplies a non-null id.
        addConfigListener(
            ResultMarker { config ->
                config.ldTrackId?.let { ldTrackId ->
                    BigFoot.setProperty("LDtrackID", ldTrackId)
                }
            },
        )
        // Every event logged through BigFoot is offered to the Firebase, Adjust and state manager
        // consumers added here.
        val firebaseEventLogger = FirebaseEventLogger(sApplicationContext)
        val compositeLogger = BigFoot.logger
        compositeLogger.loggers.add(firebaseEventLogger)
        compositeLogger.loggers.add(AdjustEventConsumer())
        compositeLogger.loggers.add(StateManagerEventConsumer())
        PermissionTracker.listeners.add(LoggerContext(sApplicationContext))
    }

    // <editor-fold defaultstate="collapsed" desc="Public API">

    /**
     * Create a builder to configure the SDK instance.
     *
     * @param application Application instance
     * @return [BrivirelSdkConfig] builder instance
     */
    @JvmStatic
    fun forApp(application: Application): BrivirelSdkConfig {
        val config = BrivirelSdkConfig()
        config.application = application
        return config
    }

    /**
     * Initialize the SDK according to given configuration instance. This method should be only
     * called once perform initialization of the SDK components.
     *
     * @param config Configuration instance
     * @see forApp
     */
    @Synchronized
    @JvmStatic
    fun init(config: BrivirelSdkConfig) {
        // Only the first config is kept; a second call returns without subscribing again, even if
        // its settings differ.
        if (sConfig != null) {
            return
        }
        sConfig = config
        // The returned subscriptions are not stored anywhere, so they stay active for the life of
        // the process.
        observeInstallerPackage(config.application)
        observeSubscriptionStatus(config.application)
        observeSubscriptionProcessor(config.application)
        initStateManager(config.application)
        // The Adjust launch token is passed in as the ldTrackId parameter, and handleSessionState
        // uses it as an Adjust event token.
        observeSessionState(config.application, config.adjustAppLaunchToken)
    }

    /**
     * Add listener for configuration changes.
     *
     * @param marker listener to notify about the configuration
     */
    @Synchronized
    @JvmStatic
    fun addConfigListener(marker: ResultMarker) {
        // With no config yet, the marker is queued. Once init has stored a config, the marker is
        // called immediately on the caller's thread with that config.
        val config = sConfig
        if (config == null) {
            sConfigListeners.add(marker)
        } else {
            marker.notifyMarker(config)
        }
    }

    /**
     * Set custom user id to data that are tracked.
     *
     * @param ldTrackId User unique identifier
     */
    @JvmStatic
    fun setLdTrackId(ldTrackId: String?) {
        // Does nothing before init. Afterwards it changes the shared config and calls every queued
        // listener with it.
        sConfig?.let {
            it.ldTrackId = ldTrackId
            notifyConfigListeners(it)
        }
    }

    /** Log an analytics event through BigFoot's loggers. */
    @JvmStatic
    fun logEvent(event: AppEvent) = BigFoot.log(event)

    /**
     * Get permission state via permission key.
     *
     * @param key permission key.
     * @return PermissionStateEvent with permission name and permission state.
     */
    @JvmStatic
    fun getStateEvent(key: String): PermissionStateEvent {
        val application = PermissionTracker.application
        val permission = PermissionTracker.permissionOf(key)
        // isGranted is checked against the application held by PermissionTracker, and the result
        // is paired with the permission's name.
        return permission.isGranted(application).let {
            PermissionStateEvent(permission.name, it)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private business logic with no side effects">
    private fun subscriptionProcessorNotEmpty(subscriptionProcessor: String): Boolean {
        return !subscriptionProcessor.isEmpty()
    }

    private fun installerPackageNotEmpty(installerPackage: String): Boolean {
        return !TextUtils.isEmpty(installerPackage)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private business logic with side effects">
    private fun handleSessionState(tracker: OrientationTracker, ldTrackId: String?, sessionState: Int) {
        // State 101 logs a Session Properties event carrying the Location and Notifications
        // permission states and the current screen orientation. It then tracks an Adjust event
        // whose token is the ldTrackId argument, when that argument is non-empty.
        if (sessionState == 101) {
            BigFoot.log(
                ConfigurationEvent("Session Properties", null as String?)
                    .attach(getStateEvent("Location"))
                    .attach(getStateEvent("Notifications"))
                    .attach(ConfigurationEvent(tracker.context.resources.configuration.orientation)),
            )
            if (TextUtils.isEmpty(ldTrackId).not()) {
                Adjust.trackEvent(AdjustEvent(ldTrackId))
            }
        } else if (sessionState == 200) {
            Adjust.getAdid()?.let { adjustAdid ->
                if (!TextUtils.isEmpty(adjustAdid)) {
                    BigFoot.setProperty("Adjust_ID", adjustAdid)
                }
            }
        }
    }

    private fun observeSessionState(context: Context, ldTrackId: String?) {
        val tracker = OrientationTracker(context)
        val sessionTracker = SessionTracker.getInstance()
        // startWith prepends a 101 that is emitted on the subscribing thread, because it sits
        // after observeOn; later states arrive on the computation scheduler.
        sessionTracker
            .sessionState
            .observeOn(Schedulers.computation())
            .startWith(101)
            .let {
                // The prepended 101 is kept only when the tracker is already in state 101.
                // Otherwise skip(1) drops it, so a session in any other state logs no Session
                // Properties at startup.
                if (sessionTracker.state == 101) {
                    it
                } else {
                    it.skip(1)
                }
            }
            .subscribe { sessionState ->
                handleSessionState(tracker, ldTrackId, sessionState)
            }
    }

    private fun observeSubscriptionStatus(context: Context) {
        PreferencesStore.init(context)
        val preferencesHolder = PreferencesHolder.instance

        // The Free default stands in whenever "k3" has not been written.
        preferencesHolder
            .rxPreferences
            .getString("k3", DEFAULT_SUBSCRIPTION_STATUS)
            .asObservable()
            .subscribe { subscriptionStatus ->
                recordSubscriptionStatus(subscriptionStatus)
            }
    }

    private fun observeSubscriptionProcessor(context: Context) {
        PreferencesStore.init(context)
        val preferencesHolder = PreferencesHolder.instance

        // Values rejected by the subscriptionProcessorNotEmpty filter never reach BigFoot, so the
        // property is set only once a non-empty processor is stored under "k5".
        preferencesHolder
            .rxPreferences
            .getString("k5", SUBSCRIPTION_PROCESSOR_NOT_INIT)
            .asObservable()
            .filter { status -> subscriptionProcessorNotEmpty(status) }
            .subscribe { status ->
                recordSubscriptionProcessor(status)
            }
    }

    private fun observeInstallerPackage(context: Context) {
        PreferencesStore.init(context)
        val preferencesHolder = PreferencesHolder.instance

        // As with the processor, only non-empty installer packages stored under "k4" are recorded.
        preferencesHolder
            .rxPreferences
            .getString("k4", INSTALLER_PACKAGE_NOT_INIT)
            .asObservable()
            .filter { installerPackage -> installerPackageNotEmpty(installerPackage) }
            .subscribe { installerPackage ->
                recordInstaller(installerPackage)
            }
    }

    private fun initStateManager(context: Context) {
        val stateManagerHolder = StateManagerHolder.instance
        // Initialize StateManager only one time.
        if (!stateManagerHolder.initialized.getAndSet(true)) {
            // AnalyticsDatabaseFactory is the callable run on the io scheduler. On success it
            // calls StateCallback with 0, and on failure StateCallback with 2; both are given the
            // holder.
            Single.fromCallable(AnalyticsDatabaseFactory(context))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    StateCallback(stateManagerHolder, 0),
                    StateCallback(stateManagerHolder, 2),
                )
        }
    }

    private fun notifyConfigListeners(config: BrivirelSdkConfig) {
        for (marker in sConfigListeners) {
            marker.notifyMarker(config)
        }
    }

    private fun recordSubscriptionStatus(status: String) {
        BigFoot.setProperty("Subscription Status", status)
    }

    private fun recordInstaller(installerPackage: String) {
        BigFoot.setProperty("Installer", installerPackage)
    }

    private fun recordSubscriptionProcessor(status: String) {
        BigFoot.setProperty("Subscription Processor", status)
    }

    // </editor-fold>
}
