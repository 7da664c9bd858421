/*
 * Collects the settings of the SOS module through chained setters, each of which stores one value
 * and returns the same instance, so they must be called before init. init publishes the instance
 * as SosManager.config and then reads its values back through SosManager. A url scheme points the
 * session's deep link handler at that scheme and at SosManagerRegisterDeepLinkListener1. A chooser
 * config is emitted on configFlow and passed to the screen variant chooser in a coroutine on
 * SosManager, and a non-null result goes to chooserFlow for deep links and spot display.
 */
package com.brivirel.sos

import android.content.Context
import androidx.annotation.StyleRes
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.LinkFormat
import kotlinx.coroutines.launch
import timber.log.Timber

class ModuleConfig<T>(val context: Context) {

    var chooserConfig: T? = null
        private set
    var urlScheme: String? = null
        private set
    @StyleRes
    var fragmentContainerTheme: Int? = null
        private set
    /**
     * The default chooser always yields null, so without a call to screenVariantChooser(...) no
     * chooser ever reaches chooserFlow.
     */
    var screenVariantChooser: suspend (Any) -> SosMarker? = { null }
        private set

    fun init() {
        Timber.tag("SOS").d("Sos init called")
        if (screenVariantChooser == null) {
            Timber.tag("SOS").w("screen variant chooser has not been configured")
            throw IllegalStateException("screen variant chooser has not been configured")
        }
        Timber.tag("SOS").d("Sos Initializing...")
        Timber.tag("SOS").d("Initializing...")
        SosManager.config = this
        Timber.tag("SOS").d("[registerDeepLinkListener] dump is initialized %s", SosManager.isInitialized())
        // Deep links of the configured scheme are handed to the deep link listener
        SosManager.getModuleConfig()?.urlScheme?.let { urlScheme ->
            val linkFormat = LinkFormat(urlScheme, null)
            val deepLinkHandler = SessionManager.deepLinkHandler
            deepLinkHandler.format = linkFormat
            deepLinkHandler.listener = SosManagerRegisterDeepLinkListener1
        }
        SosManager.getModuleConfig()?.chooserConfig?.let { chooserConfig ->
            SosManager.launch {
                SosManager.configFlow.emit(chooserConfig)
                // Stops if no module config is available by the time the coroutine runs.
                val moduleConfig = SosManager.getModuleConfig() ?: return@launch
                val chooser = moduleConfig.prepareChooser(chooserConfig)
                // A null chooser leaves chooserFlow as it was.
                if (chooser != null) {
                    SosManager.chooserFlow.emit(chooser)
                }
            }
        }
    }

    suspend fun prepareChooser(config: Any): SosMarker? {
        return screenVariantChooser.invoke(config)
    }

    fun deepLinkUrlScheme(scheme: String): ModuleConfig<T> {
        this.urlScheme = scheme
        return this
    }

    fun screenVariantChooser(screenScreenVariantChooser: suspend (Any) -> SosMarker?): ModuleConfig<T> {
        this.screenVariantChooser = screenScreenVariantChooser
        return this
    }

    fun fragmentContainerTheme(@StyleRes theme: Int): ModuleConfig<T> {
        fragmentContainerTheme = theme
        return this
    }

    fun withConfig(config: T): ModuleConfig<T> {
        this.chooserConfig = config
        return this
    }
}
