/*
 * Turns a consent flag into a granted or denied status and sets it for ad storage, ad user data
 * and ad personalization together, then reports the flag to onUpdated.
 */
package com.dormevan.theirs.firebaseanalytics

import com.google.firebase.analytics.FirebaseAnalytics

internal class AdsConsentUpdate(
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
                    put(FirebaseAnalytics.ConsentType.AD_STORAGE, status)
                }
                status?.let {
                    put(FirebaseAnalytics.ConsentType.AD_USER_DATA, status)
                }
                status?.let {
                    put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, status)
                }
            }
        )
        // Called after setConsent, so the listener runs once consent is applied; it gets the raw
        // Boolean, not the status.
        onUpdated(value)
    }
}
