/*
 * Passes a consent choice to AppLovin's privacy settings, using the context held by the given
 * TrackerInitializer.
 */
package com.brivirel.scanner.legal

import com.applovin.sdk.AppLovinPrivacySettings

internal class AppLovinConsentUpdater(private val trackerInitializer: TrackerInitializer) :
    (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        AppLovinPrivacySettings.setHasUserConsent(option, trackerInitializer.context)
    }
}
