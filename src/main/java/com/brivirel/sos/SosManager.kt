package com.brivirel.sos

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.sos.variant.ScreenVariant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.DeepLinkParams
import unnamed.DeepLinkRequest
import unnamed.DeepLinkRouter
import unnamed.DispatcherProvider
import unnamed.ScreenVariantChooser

/**
 * Main class containing basic logic
 */
object SosManager : CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and all later
     * launches. Coroutines run on the main dispatcher unless they pick another one.
     */
    override val coroutineContext: CoroutineContext =
        DispatcherProvider.main() + SupervisorJob()

    /**
     * With replay 0, a spot emitted while nothing collects is lost.
     */
    private val deepLinkFlow = MutableSharedFlow<String>(0)

    private val chooserFlow = MutableStateFlow<ScreenVariantChooser?>(null)
    /**
     * Typed Any? because the module config type is not known here. configFlowOf casts without a
     * check, so a wrong T fails only at the collector.
     */
    private val configFlow = MutableStateFlow<Any?>(null)

    @Suppress("UNCHECKED_CAST")
    fun <T> configFlowOf(): Flow<T> {
        return configFlow as Flow<T>
    }

    @SuppressLint("StaticFieldLeak")
    private var config: ModuleConfig<*>? = null


    fun getModuleConfig(): ModuleConfig<*>? {
        AppLogger.debug("[getModuleConfig] dump is initialized %s", isInitialized())
      return config
    }

    fun getContext(): Context? {
        AppLogger.debug("[getContext] dump is initialized %s", isInitialized())
        return config?.context
    }

    fun registerDeepLinkListener() {
        AppLogger.debug("[registerDeepLinkListener] dump is initialized %s", isInitialized())
        config?.let { config ->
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
        }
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
        launch(DispatcherProvider.io()) {
            AppLogger.debug("[show] dump is initialized %s", isInitialized())
            if (!isInitialized()) {
                AppLogger.warn("Module is not initialized")
                return@launch
            }
            AppLogger.info("Spot is called : %s", spot)
            // A StateFlow never completes, so this collector stays active for the life of the
            // scope. It launches a variant for each later chooser change.
            chooserFlow
                .filterNotNull()
                .drop(1)
                .map { it.chooseVariant(spot, null) }
                .flowOn(DispatcherProvider.main())
                .collectLatest { screenVariant ->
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
        AppLogger.debug("Sos Initializing...")
        AppLogger.info("Initializing...")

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
        listener: BillingManager.BillingListener
    ): BillingManager {
        return BillingManager(context, listener)
    }

    fun isInitialized() = config != null

    @Suppress("UNCHECKED_CAST")
    fun <T> updateChooser(config: T) {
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
