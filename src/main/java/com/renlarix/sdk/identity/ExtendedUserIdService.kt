/*
 * Collects extended user identifiers from a fixed set of providers built at init and returns them
 * as HTTP parameters. It also forwards state-change signals and app foreground and background
 * events to those providers. Direct ID values set before init are buffered by class and applied
 * once the providers exist. Signals accumulate in a set that a handler task hands to every
 * provider and then empties. Identifier changes reported by a provider are passed on to the
 * targeting data listener.
 */
package com.renlarix.sdk.identity

import android.os.Handler
import com.renlarix.sdk.AppLifecycleHelper
import com.renlarix.sdk.RenlaRixTargetingData
import com.renlarix.sdk.Utils
import com.renlarix.sdk.identity.impl.FabrickProvider
import com.renlarix.sdk.identity.impl.LiveRampIdProvider
import com.renlarix.sdk.service.RenlaRixService
import kotlin.reflect.KClass

object ExtendedUserIdService: RenlaRixService<ExtendedUserIdService>() {
    private var initialized = false
    private val handler = Utils.getHandler()

    private val providers = mutableListOf<ExtendedUserIdProvider>()


    // handle set direct user ids before service init
    private val awaitingDirectUserIdsMap = mutableMapOf<KClass<*>, String>()
    /**
     * Gathers signals from all calls made since the last flush, so each provider receives their
     * union in one call.
     */
    private val awaitingUpdateSignals = mutableSetOf<IdentifierUpdateSignal>()

    private val sdkStateChangedDebouceTask = Runnable {
        callSdkStateChangedOnProviders()
    }

    internal fun callSdkStateChangedOnProviders() {
        providers.forEach {
            it.handleSdkStateChanged(awaitingUpdateSignals)
        }
        awaitingUpdateSignals.clear()
    }

    @JvmStatic
    fun getIdsAsHttpParams(): Map<String, String> {
        // Only providers that pass the enabled-vendor filter are turned into parameters.
        var providersToCollect = filterWithEnabledVendors(providers)
        return toHttpParams(providersToCollect)
    }

    private fun <T : ExtendedUserIdProvider> getProviderByClass(clazz: KClass<*>): ExtendedUserIdProvider? {
        // Matching uses isInstance, so a subclass instance also matches; the first provider in
        // insertion order wins.
        return providers.firstOrNull { clazz.isInstance(it) }
    }

    @JvmStatic
    fun handleSdkStateChanged(signal: IdentifierUpdateSignal) {
        return handleSdkStateChanged(setOf(signal))
    }

    @JvmStatic
    fun handleSdkStateChanged(signals: Set<IdentifierUpdateSignal>) {
        handleSdkStateChanged(signals, true)
    }

    private fun handleSdkStateChanged(
        signals: Set<IdentifierUpdateSignal>,
        debounced: Boolean = true
    ) {
        // Cancelling the pending task before reposting restarts the 100 ms window. For example,
        // signals at 0 ms and 50 ms produce one run at about 150 ms carrying both.
        handler.removeCallbacks(sdkStateChangedDebouceTask)
        awaitingUpdateSignals.addAll(signals)

        if (debounced) {
            handler.postDelayed(sdkStateChangedDebouceTask, 100L)
        } else {
            // Run immediately
            sdkStateChangedDebouceTask.run()
        }
    }

    private val activityLifecycleObserver = object : AppLifecycleHelper.ActivityLifecycleObserver {
        override fun onApplicationInForeground() {
            providers.forEach {
                if (it is ApplicationLifecycle) {
                    it.onApplicationInForeground()
                }
            }
        }

        override fun onApplicationInBackground() {
            providers.forEach {
                if (it is ApplicationLifecycle) {
                    it.onApplicationInBackground()
                }
            }
        }
    }

    override fun resetImpl() {
        initialized = false
        providers.clear()
        awaitingDirectUserIdsMap.clear()
        awaitingUpdateSignals.clear()
    }

    override fun initServiceImpl(initCallback: (ExtendedUserIdService, Boolean) -> Unit) {
        // A repeated init reports success without adding the providers a second time.
        if (initialized) {
            initCallback(this, true)
            return
        }
        initialized = true

        // Configure Providers
        val globalContext = AppLifecycleHelper.getGlobalContext()
        // Providers must be added before applyAwaitingDirectUserIdValues runs, since that step
        // looks them up.
        providers.add(LiveRampIdProvider(globalContext, ::onProviderIdentifierUpdated, "13848"))
        providers.add(FabrickProvider(globalContext, ::onProviderIdentifierUpdated, "2166430447"))
        applyAwaitingDirectUserIdValues()

        // register lifecycle observer
        AppLifecycleHelper
            .addActivityLifecycleObserver(activityLifecycleObserver)

        //  State updated
        handleSdkStateChanged(setOf(IdentifierUpdateSignal.SDK_INIT), debounced = false)

        initCallback(this, true)
    }

    fun <T : ExtendedUserIdProvider> getUserIdValueOrNull(forClass: KClass<*>): String? {
        return getProviderByClass<T>(forClass)?.getUserIdValueOrNull()
    }

    fun getHandler(): Handler = handler

    /**
     * Before init, the trimmed value is stored and a later call for the same class overwrites it.
     * After init, the value goes straight to the matching provider, and the result is null if no
     * provider matches.
     */
    fun <T : ExtendedUserIdProvider> setDirectUserIdValue(idValue: String, forClass: KClass<*>): Unit? {
        return if (initialized) {
            getProviderByClass<T>(forClass)?.setDirectUserIdValue(idValue.trim())
        } else {
            awaitingDirectUserIdsMap[forClass] = idValue.trim()
            Unit
        }
    }

    private fun onProviderIdentifierUpdated(provider: ExtendedUserIdProvider): Unit? {
        // Yields null when no listener is set; the last argument is true only for MANAGED mode.
        return RenlaRixTargetingData.userIdListener?.onChanged(
            provider.getUserIdValueOrNull(),
            provider.getProviderType(),
            provider.mode == ExtendedUserIdProviderMode.MANAGED
        )
    }

    private fun applyAwaitingDirectUserIdValues() {
        providers.forEach {
            // Looks up by the provider's exact class, unlike getProviderByClass, so only a value
            // keyed by that exact class is applied.
            awaitingDirectUserIdsMap[it::class]?.let { idValue ->
                it.setDirectUserIdValue(idValue)
            }
        }
    }
}
