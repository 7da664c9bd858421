/*
 * Applies an ad consent choice to Firebase Analytics in two ways: as a user property and as the ad
 * storage consent status.
 */
package com.brivirel.scanner.legal

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

internal class FirebaseAdStorageConsentUpdater(private val trackerInitializer: TrackerInitializer) :
    (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        val status =
            if (option) ConsentStatus.GRANTED
            else ConsentStatus.DENIED
        with(FirebaseAnalytics.getInstance(trackerInitializer.context)) {
            // The property holds the Boolean as the text true or false.
            setUserProperty("allow_personalized_ads", option.toString())
            // Only the ad storage type is in this map, so this call sets no other consent type.
            setConsent(
                mapOf(
                    ConsentType.AD_STORAGE to status,
                )
            )
        }
    }
}
