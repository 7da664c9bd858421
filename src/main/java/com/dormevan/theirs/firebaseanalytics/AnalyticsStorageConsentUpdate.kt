/*
 * Turns a consent flag into a granted or denied status, sets only analytics storage consent
 * through the source's analytics instance, then reports the flag to onUpdated.
 */
package com.dormevan.theirs.firebaseanalytics

import com.google.firebase.analytics.FirebaseAnalytics

internal class AnalyticsStorageConsentUpdate(
    private val source: AnalyticsImpl,
    private val onUpdated: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val status = when (value) {
            true -> FirebaseAnalytics.ConsentStatus.GRANTED
            false -> FirebaseAnalytics.ConsentStatus.DENIED
        }

        val analytics = source.firebaseAnalytics
        analytics.setConsent(
            buildMap {
                status?.let {
                    put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, status)
                }
            }
        )
        // Runs after setConsent, with the original Boolean.
        onUpdated(value)
    }
}
