/*
 * Applies a premium state update to the platform SDK's premium configuration. The configuration is
 * chosen from the watcher's ads state. Module hooks run only when that configuration actually
 * differs, so repeated identical updates change nothing.
 */
package com.brivirel.scanner.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.module.Module
import com.brivirel.scanner.premium.DefaultPremium
import com.brivirel.scanner.premium.Premium
import com.brivirel.scanner.premium.PremiumState
import com.brivirel.scanner.premium.PremiumStatusWatcher

import timber.log.Timber

internal object PlatformsInitializerInit2 : (PremiumState) -> Unit {
    override fun invoke(it: PremiumState) {
        if (Timber.treeCount > 0) {
            Timber.if_("Platform premiumStatusPublisher $it")
        }

        // A DefaultPremium state gives no product id, so the subscription restore below is
        // skipped.
        val productId = when (it) {
            is Premium -> it.productId
            is DefaultPremium -> null
        }
        with(PlatformsSdk) {
            with((infrastructureConfigProvider as PlatformsConfigProviderImpl).configProvider.value as PremiumStatusWatcher) {
                val newConfiguration = if (adsState.isEnabled) {
                    PremiumConfiguration.PREMIUM
                } else {
                    PremiumConfiguration.FREE
                }
                // Compare before assigning, so modules are notified only on a real change.
                if (premiumConfiguration != newConfiguration) {
                    Timber.do_("premium configuration change requested: $premiumConfiguration -> $newConfiguration")
                    premiumConfiguration = newConfiguration

                    // A module whose initializer is null is skipped.
                    Module.Am4.moduleInitializer?.let { am4Initializer ->
                        productId?.let { am4Initializer.restoreSubscription(it) }
                    }
                    Module.Web.moduleInitializer?.let {
                        it.onPremiumConfigurationChanged()
                    }
                }
            }
        }
    }
}
