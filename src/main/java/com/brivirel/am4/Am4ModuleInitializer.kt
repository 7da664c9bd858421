/*
 * Starts the AppMessages4 module from the app config. It copies the am4 settings into an
 * Am4Configuration and requires apiKey, serverUrl and secretKey. It then stores a
 * ConfigurationData on SessionManager, subscribes to the session tracker's state, registers a
 * notification lifecycle tracker and initializes a consent module. Without an am4 config it only
 * logs that the config is absent. The TrackingConfigurator setters forward billing, interstitial
 * and user-property values to SessionManager.
 */
package com.brivirel.am4

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.am4.configuration.Am4Configuration
import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.consent.ConsentInitializer
import com.brivirel.am4.consent.ConsentModuleFactory
import com.brivirel.am4.push.notification.NotificationLifecycleTracker
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.Config
import com.brivirel.android.ext.TrackingConfigurator
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionStatsBuilder
import java.util.Collections

/**
 * [Module.Am4] module initializer.
 */
@Keep
class Am4ModuleInitializer : ModuleInitializer, TrackingConfigurator {

    override fun initModule(application: Application, config: Config) {
        val am4Config = config.am4Config
        if (am4Config != null) {
            // Am4ModuleInitializerModuleConfig fills the fresh Am4Configuration from am4Config
            // before any of its fields are read below.
            val moduleConfig = Am4Configuration().also(Am4ModuleInitializerModuleConfig(am4Config))
            val apiKey = moduleConfig.apiKey
            val serverUrl = moduleConfig.serverUrl
            val configUrl = moduleConfig.configUrl
            val secretKey = moduleConfig.secretKey
            val isDebug = PlatformsSdk.isDebugStatus
            val fallbackConfig = am4Config.fallbackConfig
            // Falls back to 20 when the config gives no interval.
            val batchSendingInterval = am4Config.eventsBatchSendingInterval ?: 20L

            // A missing apiKey, serverUrl or secretKey throws IllegalArgumentException out of
            // initModule, so none of the setup below runs; configUrl alone may stay null.
            if (apiKey == null) {
                throw IllegalArgumentException("AppMessages4 apiKey must be not null")
            }
            if (serverUrl == null) {
                throw IllegalArgumentException("AppMessages4 serverUrl must be not null")
            }
            if (secretKey == null) {
                throw IllegalArgumentException("AppMessages4 secretKey must be not null")
            }

            val data = ConfigurationData(
                apiKey,
                serverUrl,
                configUrl,
                secretKey,
                isDebug,
                fallbackConfig,
                when {
                    // Intervals under 5 are raised to 5: a configured 3 becomes 5, a missing one
                    // becomes 20, and 30 stays 30.
                    batchSendingInterval < 5L -> 5L
                    else -> batchSendingInterval
                },
                null
            )

            @Suppress("UNUSED_VARIABLE")
            val defaultState = AmSessionInitializer.DEFAULT_STATE
            SessionManager.configuration = data

            // The subscribe call has no consumer, so the only work done here is
            // SessionManagerInit1 running when the subscription starts; the emitted states
            // themselves are ignored.
            SessionTracker.getInstance()
                .sessionState
                .doOnSubscribe(SessionManagerInit1)
                .subscribe()

            val app = AppContext.app
            app.registerActivityLifecycleCallbacks(NotificationLifecycleTracker(app))

            // consent module proxy, created by class name with a default implementation
            val consentBuilder = SessionStatsBuilder(4)
            consentBuilder.modules = Collections.singletonList(Module.Consent)
            consentBuilder.className = "com.brivirel.am4.consent.ConsentProxyImpl"
            // The built object is cast to ConsentInitializer and initialized at once; a result of
            // any other type throws ClassCastException.
            consentBuilder.fallback = ConsentModuleFactory()
            (consentBuilder.build() as ConsentInitializer).init()
        } else {
            Module.Am4.logModuleConfigAbsent()
        }
    }

    /**
     * These setters only forward to SessionManager and do not depend on initModule having found a
     * config.
     */
    override fun setBillingBridge(billingBridge: BillingBridge) {
        SessionManager.billingManager = billingBridge
    }

    override fun setInterstitialApi(interstitialApi: InterstitialApi) {
        SessionManager.interstitialManager = interstitialApi
    }

    override fun setLdTrackId(ldTrackId: String) {
        // Stored under the ld_track_id key, while setProductId below uses am_subs_product_id.
        SessionManager.setUserProperty("ld_track_id", ldTrackId)
    }

    override fun setProductId(productId: String) {
        SessionManager.setUserProperty("am_subs_product_id", productId)
    }
}
