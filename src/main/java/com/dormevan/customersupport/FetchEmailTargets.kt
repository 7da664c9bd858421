/*
 * Suspends for the first settings snapshot and turns its privacy request addresses into
 * EmailTargets.
 */
package com.dormevan.customersupport

import com.dormevan.customersupport.models.EmailTargets
import com.dormevan.oracle.OracleResponseStore
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.flow.first

internal suspend fun fetchEmailTargets(oracle: OracleResponseStore): EmailTargets {
    val settings = t.return_(oracle).first().settings
    // The CC list always holds exactly one entry, the single configured CC value.
    return EmailTargets(
        email = settings.privacyRequestEmail,
        cc = listOf(settings.privacyRequestEmailCC),
    )
}
