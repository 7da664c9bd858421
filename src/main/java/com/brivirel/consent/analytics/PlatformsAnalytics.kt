/*
 * Creates the BigFoot consent proxy lazily on the first tracking call and forwards events to it.
 * If creation returns null, tracking does nothing.
 */
package com.brivirel.consent.analytics

internal class PlatformsAnalytics {

    private val bigFootAnalytics = lazy { ConsentProxy.createBigFootConsent() }

    private fun getBigFootAnalytics() = bigFootAnalytics.value

    fun trackConsentShown() {
        getBigFootAnalytics()?.consentShown()
    }

    fun trackConsentStatus(isAccepted: Boolean) {
        getBigFootAnalytics()?.consentStatusChanged(isAccepted)
    }
}
