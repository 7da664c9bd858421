/*
 * Starts an asynchronous update of the security provider through Play services' ProviderInstaller,
 * with the outcome passed to a ProviderInstallReporter built from spiderSense and logger.
 */
package com.dormevan.providerInstaller

import android.content.Context
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.LogEvent
import com.google.android.gms.security.ProviderInstaller

internal class UpdateSecurityProviderAsync(
    private val context: Context,
    private val spiderSense: SpiderSense,
    private val logger: LogEvent,
) {
    fun install() {
        ProviderInstaller.installIfNeededAsync(context, ProviderInstallReporter(spiderSense, logger))
    }
}
