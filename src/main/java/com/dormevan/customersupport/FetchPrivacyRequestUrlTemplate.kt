/*
 * Suspends until the first settings snapshot arrives and returns its privacy request URL template
 * unchanged.
 */
package com.dormevan.customersupport

import com.dormevan.oracle.OracleResponseStore
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.flow.first

internal suspend fun fetchPrivacyRequestUrlTemplate(oracle: OracleResponseStore): String {
    val remoteConfig = t.return_(oracle).first().settings
    return remoteConfig.privacyRequestUrlTemplate
}
