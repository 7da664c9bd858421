/*
 * Sends a GET request on a background IO coroutine and retries it up to five times, ten seconds
 * apart, stopping at the first success. Before each attempt it checks the active network through
 * the application's connectivity service. When the device is offline, the attempt counts as a
 * failure without calling the client.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import android.content.Context
import android.net.ConnectivityManager
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ApplicationContext
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val MAX_ATTEMPTS = 5
private const val ATTEMPT_DELAY = 10000L

internal class NonPersistentHttpRequestImpl(
    private val httpClient: HttpClient
): NonPersistentHttpRequest {
    /**
     * Each send launches its own coroutine here, so concurrent sends retry independently of one
     * another.
     */
    private val networkScope = CoroutineScope(Dispatchers.IO)

    /**
     * Checks if there is an active network connection.
     *
     * @return `true` if an active network connection is available and connected. `false` otherwise.
     */
    private fun isNetworkAvailable(): Boolean {
        val internetState = ApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)
        val connection = internetState as ConnectivityManager?
        val networkInfo = connection?.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    override fun send(url: String) {
        networkScope.launch {
            for(attempt in 0 until MAX_ATTEMPTS) {
                val isSuccessful = if (isNetworkAvailable())
                    httpClient.sendGetRequest(url) else false
                if (isSuccessful) break
                // This wait also follows the fifth failed attempt, so a request that never
                // succeeds finishes about 50 seconds plus request time after launch.
                delay(ATTEMPT_DELAY)
            }
        }
    }
}
