/*
 * Re-fetches product details from the current ads-settings snapshot on every emission, ignoring
 * the emitted value.
 */
package com.brivirel.scanner.settings

import kotlinx.coroutines.flow.FlowCollector

class PremiumStatusCollector(private val model: SettingsViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(subscriptionVerification: Boolean) {
        model.obtainProductDetails(model.premiumSource.adsSettings.getSnapshot())
    }
}
