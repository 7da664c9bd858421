package com.brivirel.sos

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.sos.variant.ScreenVariant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import com.brivirel.am4.action.ActionInfo as DeepLinkParams
//GAP import com.brivirel.am4.SessionManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import timber.log.Timber
import com.brivirel.scanner.getpremium.platforms.PaywallVariantResolver

/**
 * Main class containing basic logic
 */
object SosManager : CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and all later
     * launches. Coroutines run on the main dispatcher unless they pick another one.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()

    /**
     * With replay 0, a spot emitted while nothing collects is lost.
     */
    private val deepLinkFlow = MutableSharedFlow<String>(0)

    val chooserFlow = MutableStateFlow<SosMarker?>(null)
    /**
     * Typed Any? because the module config type is not known here. configFlowOf casts without a
     * check, so a wrong T fails only at the collector.
     */
    val configFlow = MutableStateFlow<Any?>(null)

    /** The segment config once the app has published it. */
    val readyFlow: Flow<SegmentConfig> get() = configFlow.filterIsInstance<SegmentConfig>()

    @Suppress("UNCHECKED_CAST")
    fun <T> configFlowOf(): Flow<T> {
        return configFlow as Flow<T>
    }

    @SuppressLint("StaticFieldLeak")
    internal var config: ModuleConfig<*>? = null


    fun getModuleConfig(): ModuleConfig<*>? {
        Timber.tag("SOS").d("[getModuleConfig] dump is initialized %s", isInitialized())
      return config
    }

    val context: Context? get() {
        Timber.tag("SOS").d("[getContext] dump is initialized %s", isInitialized())
        return config?.context
    }

    fun registerDeepLinkListener() {
        Timber.tag("SOS").d("[registerDeepLinkListener] dump is initialized %s", isInitialized())
        /*GAP config?.let { config ->
            val urlScheme = config.urlScheme ?: return
            DeepLinkRouter.register(DeepLinkRequest(urlScheme, null)) { url, deepLinkParams ->
                if (!isInitialized()) {
                    AppLogger.warn("Module is not initialized")
                    return@register false
                }
                // Deep links are rejected until updateChooser has emitted a chooser.
                val chooser = chooserFlow.value ?: run {
                    AppLogger.warn("Chooser is not initialized")
                    return@register false
                }
                val uri = Uri.parse(url)
                val variant = chooser.chooseVariant(deepLinkParams.spot, uri)

                if (variant != null) {
                    AppLogger.info("Deep link is clicked: %s", url)
                    launchVariant(variant, deepLinkParams.spot, deepLinkParams)
                    // Returning true tells the router the link was handled.
                    true
                } else {
                    false
                }
            }
        } GAP*/
    }

    suspend fun emitSpot(spot: String) {
        deepLinkFlow.emit(spot)
    }

    fun launchVariant(
        variant: ScreenVariant,
        spot: String,
        deepLinkParams: DeepLinkParams? = null,
        bundle: Bundle? = null
    ) {
        variant.launch(spot, deepLinkParams, bundle)
    }

    /**
     * @param spot - spot for screen configuration
     */
    fun show(spot: String, args: Bundle?) {
        launch(Dispatchers.IO) {
            Timber.tag("SOS").d("[show] dump is initialized %s", isInitialized())
            if (!isInitialized()) {
                Timber.tag("SOS").w("Module is not initialized")
                return@launch
            }
            Timber.tag("SOS").i("Spot is called : %s", spot)
            // Only the current chooser, or the first one emitted, is used, so this collector
            // completes after it has launched at most one variant.
            chooserFlow
                .filterNotNull()
                .take(1)
                .map { (it as PaywallVariantResolver).resolveDeeplinkVariant(null, spot) }
                .flowOn(Dispatchers.Main)
                .collect { screenVariant ->
                    screenVariant?.let {
                        launchVariant(it, spot, null, args)
                    }
                }
        }
    }

    /**
     * Method for initialization [ModuleConfig]
     */
    internal fun initialize(config: ModuleConfig<*>) {
        Timber.tag("SOS").d("Sos Initializing...")
        Timber.tag("SOS").i("Initializing...")

        this.config = config

        registerDeepLinkListener()

        // A chooser is prepared right away only when withConfig was called.
        this.config?.chooserConfig?.let {
            updateChooser(it)
        }
    }

    /**
     *  Creates an instance of the BillingManager class.
     * */
    fun createBillingManager(
        context: Context,
        listener: BillingCallback
    ): BillingManager {
        return BillingManager(context, listener)
    }

    fun isInitialized() = config != null

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> updateChooser(config: T) {
        launch {
            // The config is published even when the module is not yet initialized and no chooser
            // follows.
            configFlow.emit(config)
            val c = this@SosManager.config as ModuleConfig<T>? ?: return@launch
            c.prepareChooser(config)
                ?.let { chooserFlow.emit(it) }
        }
    }

}
