/*
 * Handles each premium state change by taking the product id from a Premium state and reading the
 * premium configuration from the scanner's provider. Only when that configuration differs from the
 * SDK's current one does it store it, pass the product id to Am4 and restart the Web module.
 */
package com.brivirel.scanner.init

import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.ext.AppRestarter
import com.brivirel.android.ext.TrackingConfigurator
import com.brivirel.android.module.Module
import com.brivirel.scanner.premium.Premium
import com.brivirel.scanner.premium.PremiumState
import timber.log.Timber

internal object PlatformsInitializerInit3 : (PremiumState) -> Unit {
    override fun invoke(p: PremiumState) {
        Timber.d("Platform premiumStatusPublisher ${p}")

        // Any state other than Premium yields null, which later skips the Am4 product id update.
        val premiumProductId = when (p) {
            is Premium -> p.premiumProductId
            else -> null
        }

        val newPremiumConfig = (PlatformsSdk.infrastructureConfigProvider as ScannerPlatformsInfrastructureConfigProvider).premiumConfiguration
        if (PlatformsSdk.premiumConfiguration != newPremiumConfig) {
            Timber.d("premium configuration change requested: ${PlatformsSdk.premiumConfiguration} -> $newPremiumConfig")
            PlatformsSdk.premiumConfiguration = newPremiumConfig

            Module.Am4.moduleInitializer?.let { moduleInitializer ->
                premiumProductId?.let { premiumProductId ->
                    (moduleInitializer as TrackingConfigurator).setProductId(premiumProductId)
                }
            }
            // Runs on every configuration change, with or without a product id, whenever the Web
            // module has an initializer.
            Module.Web.moduleInitializer?.let { moduleInitializer ->
                (moduleInitializer as AppRestarter).restart(AppContext.app)
            }
        }
    }
}
