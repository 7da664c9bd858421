/*
 * Applies an analytics consent choice to Firebase Analytics by turning collection on or off and
 * setting the analytics storage consent status.
 */
package com.brivirel.scanner.legal

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

internal class FirebaseAnalyticsConsentUpdater(private val trackerInitializer: TrackerInitializer) :
    (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        val status =
            if (option) ConsentStatus.GRANTED
            else ConsentStatus.DENIED
        with(FirebaseAnalytics.getInstance(trackerInitializer.context)) {
            // Collection follows the Boolean directly, apart from the consent map below.
            setAnalyticsCollectionEnabled(option)
            // Only the analytics storage type is passed, matching the ad storage updater in this
            // package.
            setConsent(
                mapOf(
                    ConsentType.ANALYTICS_STORAGE to status,
                )
            )
        }
    }
}
