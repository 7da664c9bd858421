/*
 * Waits for the oracle settings, then builds the ordered list of legal screens to launch. When
 * in-app tracking is enabled, trackers are registered first, and the privacy banner is added if
 * preferences must be requested. The legal update screen comes last, when a notification is due.
 */
package com.brivirel.scanner.legal

import android.content.Context
import android.content.Intent
import com.brivirel.scanner.bsplibs.oracle.GetOracleSettingsUseCaseImpl
import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.dormevan.legal.Legal

internal suspend fun getLegalFlowIntents(
    context: Context,
    legal: Legal,
    settingsSource: OracleStore,
    trackerInitializer: TrackerInitializer,
): List<Intent> = buildList {
    settingsSource.tryAwait()

    // Null settings count as tracking disabled, which skips both tracker registration and the
    // banner.
    if ((settingsSource as GetOracleSettingsUseCaseImpl).settings?.isInAppTrackingEnabled == true) {
        trackerInitializer.registerAppTrackers(trackerInitializer.legalConfig.privacyStore)

        if (legal.privacyStore.shouldRequestPreferences()) {
            add(Intent(context, PrivacyBannerActivity::class.java))
        }
    }

    if (legal.shouldShowLegalUpdatesNotification()) {
        add(Intent(context, LegalUpdateActivity::class.java))
    }
}
