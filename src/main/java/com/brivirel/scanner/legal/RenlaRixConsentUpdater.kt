/*
 * Sends a consent choice to RenlaRix as privacy preferences with the flag inverted, so granted
 * consent turns do-not-track off.
 */
package com.brivirel.scanner.legal

import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences

internal object RenlaRixConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        RenlaRix.setPrivacyPreferences(
            RenlaRixPrivacyPreferences.Builder()
                .setDoNotTrack(!option)
                .build()
        )
    }
}
