/*
 * Suspends the caller until ProviderInstaller.installIfNeededAsync reports back through
 * ProviderInstallCallback, which is given the continuation.
 */
package com.dormevan.theirs.providerInstaller

import android.content.Context
import com.google.android.gms.security.ProviderInstaller
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun installProviderSuspend(context: Context): Unit =
    withContext(Dispatchers.Main) {
        // The asynchronous install call is issued on the main thread.
        suspendCoroutine { continuation ->
            ProviderInstaller.installIfNeededAsync(
                context,
                ProviderInstallCallback(continuation),
            )
        }
    }
