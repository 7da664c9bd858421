/*
 * Sets Vungle's GDPR status from the consent choice, tagged with a fixed message version.
 */
package com.brivirel.scanner.legal

import com.vungle.ads.VunglePrivacySettings

internal object VungleConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        VunglePrivacySettings.setGDPRStatus(option, consentMessageVersion = "1.0.0")
    }
}
