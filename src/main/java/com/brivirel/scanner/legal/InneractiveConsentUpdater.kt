/*
 * Passes a consent choice to Inneractive as its GDPR consent flag.
 */
package com.brivirel.scanner.legal

import com.fyber.inneractive.sdk.external.InneractiveAdManager

internal object InneractiveConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        InneractiveAdManager.setGdprConsent(option)
    }
}
