/*
 * Single entry point that forwards events, attributes and properties to one shared BigFootSdk and
 * performs one-time startup. initialize runs InterceptorsFactory.init, then startSdk, then
 * PermissionTracker.init. A repeat call is detected through InterceptorsFactory and only logged,
 * so the first config stays in effect. startSdk stores the config and collects lifecycle states on
 * a background coroutine, turning STARTED and STOPPED into session start and finish events and
 * MAY_STOP into an AppConfig callback.
 */
package com.brivirel.bigfoot

import android.app.Application
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.bigfoot.configuration.DefaultBigFootLifecycle
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.permission.PermissionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object BigFoot {

    private val sdk = BigFootSdk()

    /**
     * SupervisorJob keeps the scope usable if a launched coroutine fails, and the Default
     * dispatcher keeps lifecycle handling off the caller's thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** Log an event.
     */
    @JvmStatic
    fun logEvent(event: Event2) {
        sdk.logEvent(event)
    }

    @JvmStatic
    fun trackEvent(event: Event) {
        sdk.trackEvent(event)
    }

    /**
     * Sets a custom attribute.
     *
     * @param name Attribute name.
     * @param value Attribute value.
     */
    @JvmStatic
    fun setAttribute(name: String, value: AttributeValue) {
        sdk.setAttribute(name, value)
    }

    /**
     * Sets a custom property.
     */
    @JvmStatic
    fun setProperty(name: String, value: String) {
        sdk.setProperty(name, value)
    }

    /**
     * Logs the given error, wrapping it into an event when it is not one already.
     * @param throwable
     */
    @JvmStatic
    fun trackThrowable(throwable: TrackableError) {
        sdk.logEvent(throwable as? Event2 ?: ThrowableEvent(throwable))
    }

    /**
     * Set whether debug mode should be used.
     *
     *  @param debugMode true to enable debug mode
     */
    fun setDebugMode(debugMode: Boolean) = AppConfig.setDebugMode(debugMode)

    fun initialize(
        config: BigFootConfig,
        application: Application
    ) = initialize(config, DefaultBigFootLifecycle(), application)

    fun initialize(
        config: BigFootConfig,
        lifecycle: BigFootLifecycle,
        application: Application
    ) {
        if (InterceptorsFactory.isInitialized()) {
            BigFootLogger.log("BigFoot sdk already initialized")
            return
        }
        InterceptorsFactory.init(application)
        startSdk(config, lifecycle)
        PermissionTracker.init()
    }

    internal fun startSdk(
        config: BigFootConfig,
        lifecycle: BigFootLifecycle
    ) {
        AppConfig.setConfig(config)
        // launch returns at once, so the config is set synchronously before startSdk returns,
        // while session events are logged later as states arrive.
        scope.launch {
            lifecycle.state.collect {
                when (it) {
                    BigFootLifecycle.State.STARTED -> logEvent(EventBuilder.build(SessionEvent(SessionFlow.START), "com.brivirel.bigfoot:2.34.0"))
                    BigFootLifecycle.State.STOPPED -> logEvent(EventBuilder.build(SessionEvent(SessionFlow.FINISH), "com.brivirel.bigfoot:2.34.0"))
                    BigFootLifecycle.State.MAY_STOP -> AppConfig.onMayStop()
                    else -> Unit
                }
            }
        }
    }
}
